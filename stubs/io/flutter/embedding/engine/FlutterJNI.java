// Stand-in for the Flutter engine's JNI bridge: onVsync would hand the frame timing to the engine, which doesn't run in this build.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public void onVsync(long frameDelayNanos, long refreshPeriodNanos, long cookie) {
    }
}
