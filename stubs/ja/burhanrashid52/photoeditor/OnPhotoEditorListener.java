// Replacement for PhotoEditor's OnPhotoEditorListener (the served 3.0.2 has no five-argument
// onEditTextChangeListener, so the whole library is replaced): the editor's events.
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {
    /** A placed text was tapped: its view, text, size in sp, text colour and background colour. */
    void onEditTextChangeListener(View rootView, String text, float textSize, int colorCode, int backgroundColorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
