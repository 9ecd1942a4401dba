// Replacement for PhotoEditor's ViewType (the served 3.0.2 lacks members the app calls, so the
// whole library is replaced): the kinds of edits placed on the picture.
package ja.burhanrashid52.photoeditor;

public enum ViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
