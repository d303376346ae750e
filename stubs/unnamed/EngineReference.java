// Stand-in for the ads SDK's reference to its web engine.
package unnamed;

public final class EngineReference {
    public EngineHandle engine;
}
