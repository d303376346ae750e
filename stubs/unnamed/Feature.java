// Stand-in for the bundled library's feature interface that BaseFeature implements; no member is used.
package unnamed;

public interface Feature {
}
