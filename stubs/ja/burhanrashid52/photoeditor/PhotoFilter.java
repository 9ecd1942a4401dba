// Replacement for PhotoEditor's PhotoFilter (the served 3.0.2 lacks members the app calls, so the
// whole library is replaced): colour filters, each a ColorMatrix applied to the source picture.
package ja.burhanrashid52.photoeditor;

import android.graphics.ColorMatrix;

public enum PhotoFilter {
    NONE, AUTO_FIX, BLACK_WHITE, BRIGHTNESS, CONTRAST, GRAY_SCALE, NEGATIVE, SATURATE, SEPIA, TEMPERATURE, TINT;

    /** The filter's matrix, or null for NONE. */
    ColorMatrix matrix() {
        ColorMatrix m = new ColorMatrix();
        switch (this) {
            case NONE: return null;
            case AUTO_FIX: m.setSaturation(1.2f); m.postConcat(scale(1.15f, 1.15f, 1.15f, -10)); break;
            case BLACK_WHITE: m.setSaturation(0); m.postConcat(scale(1.8f, 1.8f, 1.8f, -102)); break;
            case BRIGHTNESS: m.set(scale(1, 1, 1, 50)); break;
            case CONTRAST: m.set(scale(1.5f, 1.5f, 1.5f, -64)); break;
            case GRAY_SCALE: m.setSaturation(0); break;
            case NEGATIVE: m.set(scale(-1, -1, -1, 255)); break;
            case SATURATE: m.setSaturation(2); break;
            case SEPIA: m.setSaturation(0); m.postConcat(scale(1, 0.87f, 0.68f, 0)); break;
            case TEMPERATURE: m.set(scale(1.2f, 1, 0.8f, 0)); break;
            case TINT: m.set(scale(1.1f, 0.85f, 1.1f, 0)); break;
        }
        return m;
    }

    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }
}
