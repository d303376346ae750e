// Stand-in for the ads SDK's reference to its web engine.
package unnamed;

public final class EngineReference {
    public final EngineHandle engine;

    public EngineReference(EngineHandle engine) {
        this.engine = engine;
    }
}
