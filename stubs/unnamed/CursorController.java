// Stand-in for the Flutter embedding's mouse cursor plugin (MouseCursorPlugin): its view and the shared cursor-name map.
package unnamed;

public final class CursorController {
    public static CompactMap cursorIds;

    public Object view;
}
