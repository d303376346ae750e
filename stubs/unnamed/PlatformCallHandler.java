// Stands in for the Flutter embedding: MethodCallHandler under the name TypedHolder implements for the engine's own channels.
package unnamed;

public interface PlatformCallHandler extends MethodCallHandler {
}
