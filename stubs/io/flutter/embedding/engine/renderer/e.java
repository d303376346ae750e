// Stand-in for the Flutter embedding's renderer (FlutterRenderer) under its shrunk name: a/g add and remove a "displaying UI" listener.
package io.flutter.embedding.engine.renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void a(Object listener) {
        this.listeners.add(listener);
    }

    public void g(Object listener) {
        this.listeners.remove(listener);
    }
}
