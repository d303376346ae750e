// Stand-in for the Flutter embedding's accessibility bridge under its shrunk name: f is the content resolver it reads settings from.
package io.flutter.view;

import android.content.ContentResolver;

public class b {
    public ContentResolver f;
}
