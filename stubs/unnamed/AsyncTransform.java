// Stand-in for the ads SDK's transform of a loaded ad (AsyncFunction-like): maps the loaded value.
package unnamed;

public interface AsyncTransform {
    Object onSuccess(Object value);
}
