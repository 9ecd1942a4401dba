// Replacement for PhotoEditor's TextStyleBuilder (the served 3.0.2 lacks members the app calls,
// so the whole library is replaced): the size (sp), colour and background of a placed text.
package ja.burhanrashid52.photoeditor;

import android.util.TypedValue;
import android.widget.TextView;

public class TextStyleBuilder {
    private Float textSize;
    private Integer textColor, backgroundColor;

    public void withTextSize(float size) {
        textSize = size;
    }

    public void withTextColor(int color) {
        textColor = color;
    }

    public void withBackgroundColor(int color) {
        backgroundColor = color;
    }

    void applyStyle(TextView view) {
        if (textSize != null) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (textColor != null) view.setTextColor(textColor);
        if (backgroundColor != null) view.setBackgroundColor(backgroundColor);
    }
}
