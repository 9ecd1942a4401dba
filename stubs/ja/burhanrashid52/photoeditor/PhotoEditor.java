// Replacement for PhotoEditor's PhotoEditor (the served 3.0.2 lacks members the app calls, so the
// whole library is replaced): edits a PhotoEditorView. Brush and eraser strokes, texts, emojis and
// images (each draggable, pinch-scalable, a tapped text reported for editing), colour filters,
// undo/redo of strokes and placed views, and saving what is shown as a PNG file.
package ja.burhanrashid52.photoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditor {
    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    private final Context context;
    private final PhotoEditorView parent;
    private final PhotoEditorView.DrawingView drawing;
    private final boolean pinchTextScalable;
    /** Strokes and placed views, oldest first, and those taken back by undo. */
    private final List<Object> done = new ArrayList<>(), undone = new ArrayList<>();
    private OnPhotoEditorListener listener;
    private int brushColor = Color.BLACK, opacity = 255;

    private PhotoEditor(Builder builder) {
        context = builder.context;
        parent = builder.parent;
        pinchTextScalable = builder.pinchTextScalable;
        drawing = parent.drawingView;
        drawing.editor = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean enabled) {
        drawing.drawingMode = enabled;
        if (enabled) brushPaint();
    }

    public void setBrushSize(float size) {
        drawing.paint.setStrokeWidth(size);
        brushPaint();
    }

    public void setBrushColor(int color) {
        brushColor = color;
        brushPaint();
    }

    /** Brush opacity, 0 to 100. */
    public void setOpacity(int opacity) {
        this.opacity = Math.round(opacity * 2.55f);
        brushPaint();
    }

    /**
     * The eraser uses the brush's current stroke width, as there is no separate eraser size here,
     * unlike the library's setBrushEraserSize.
     */
    public void brushEraser() {
        drawing.drawingMode = true;
        drawing.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        drawing.paint.setColor(Color.BLACK);
    }

    private void brushPaint() {
        drawing.paint.setXfermode(null);
        drawing.paint.setColor(brushColor);
        drawing.paint.setAlpha(opacity);
    }

    void onStrokeStart() {
        if (listener != null) listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
    }

    void onStrokeDone(PhotoEditorView.Stroke stroke) {
        if (listener != null) listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
        added(stroke, ViewType.BRUSH_DRAWING);
    }

    public void addText(String text, TextStyleBuilder style) {
        TextView view = new TextView(context);
        int pad = dp(8);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        style.applyStyle(view);
        place(view, ViewType.TEXT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public void editText(View view, String text, TextStyleBuilder style) {
        if (!(view instanceof TextView) || view.getParent() != parent) return;
        ((TextView) view).setText(text);
        style.applyStyle((TextView) view);
    }

    public void addEmoji(String emoji) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);
        view.setText(emoji);
        place(view, ViewType.EMOJI, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public void addImage(Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmap);
        int width = parent.getWidth() / 2;
        place(view, ViewType.IMAGE, width > 0 ? Math.min(width, bitmap.getWidth()) : FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Placed views get no border or close button, so they come off only through undo or
     * clearAllViews, unlike the library, which frames a selected view with a delete icon.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void place(View view, ViewType type, int width) {
        setBrushDrawingMode(false);
        view.setTag(type);
        view.setOnTouchListener(new Mover(view, type));
        parent.addView(view, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        added(view, type);
    }

    private void added(Object edit, ViewType type) {
        done.add(edit);
        undone.clear();
        if (listener != null) listener.onAddViewListener(type, done.size());
    }

    /**
     * Filters are a colour matrix on the source ImageView, and a filter with no matrix removes it,
     * where the library renders its effects with OpenGL.
     */
    public void setFilterEffect(PhotoFilter filter) {
        ColorMatrix matrix = filter.matrix();
        parent.getSource().setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }

    public boolean undo() {
        if (done.isEmpty()) return false;
        Object edit = done.remove(done.size() - 1);
        undone.add(edit);
        show(edit, false);
        if (listener != null) listener.onRemoveViewListener(typeOf(edit), done.size());
        return !done.isEmpty();
    }

    public boolean redo() {
        if (undone.isEmpty()) return false;
        Object edit = undone.remove(undone.size() - 1);
        done.add(edit);
        show(edit, true);
        if (listener != null) listener.onAddViewListener(typeOf(edit), done.size());
        return !undone.isEmpty();
    }

    private void show(Object edit, boolean visible) {
        if (edit instanceof View) {
            if (visible) parent.addView((View) edit);
            else parent.removeView((View) edit);
        } else {
            if (visible) drawing.strokes.add((PhotoEditorView.Stroke) edit);
            else drawing.strokes.remove(edit);
            drawing.invalidate();
        }
    }

    private static ViewType typeOf(Object edit) {
        return edit instanceof View ? (ViewType) ((View) edit).getTag() : ViewType.BRUSH_DRAWING;
    }

    public void clearAllViews() {
        for (Object edit : done) if (edit instanceof View) parent.removeView((View) edit);
        drawing.strokes.clear();
        drawing.invalidate();
        done.clear();
        undone.clear();
    }

    /** Saves the picture as shown (source with its filter, strokes, placed views) to a PNG file at imagePath. */
    public void saveAsFile(String imagePath, SaveSettings settings, OnSaveListener onSaveListener) {
        // Drawing and writing run on the calling thread and the listener is called before this
        // returns, unlike the library, which saves in a background task.
        try {
            RectF rect = parent.imageRect();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(rect.width())), Math.max(1, Math.round(rect.height())), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (!settings.transparencyEnabled) canvas.drawColor(Color.WHITE);
            canvas.translate(-rect.left, -rect.top);
            parent.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(imagePath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (settings.clearViewsEnabled) clearAllViews();
            onSaveListener.onSuccess(imagePath);
        } catch (Exception e) {
            onSaveListener.onFailure(e);
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Drags a placed view, scales it with two fingers, and reports a tap on a text. */
    private class Mover implements View.OnTouchListener {
        private final ViewType type;
        private final ScaleGestureDetector scaler;
        private final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float lastX, lastY, downX, downY;
        private boolean moved;

        Mover(View view, ViewType type) {
            this.type = type;
            // Two fingers only scale a view here, never rotate it, unlike the library's
            // multi-touch handling, which also rotates.
            scaler = type == ViewType.TEXT && !pinchTextScalable ? null : new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = Math.max(0.3f, Math.min(view.getScaleX() * detector.getScaleFactor(), 8f));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return true;
                }
            });
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (scaler != null) scaler.onTouchEvent(event);
            float x = event.getRawX(), y = event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    view.bringToFront();
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) listener.onStartViewChangeListener(type);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        view.setTranslationX(view.getTranslationX() + x - lastX);
                        view.setTranslationY(view.getTranslationY() + y - lastY);
                    }
                    if (Math.hypot(x - downX, y - downY) > slop || event.getPointerCount() > 1) moved = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onStopViewChangeListener(type);
                        if (!moved && type == ViewType.TEXT) {
                            TextView text = (TextView) view;
                            int background = text.getBackground() instanceof ColorDrawable ? ((ColorDrawable) text.getBackground()).getColor() : Color.TRANSPARENT;
                            listener.onEditTextChangeListener(view, text.getText().toString(),
                                    text.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity, text.getCurrentTextColor(), background);
                        }
                    }
                    break;
            }
            lastX = x;
            lastY = y;
            return true;
        }
    }

    public static class Builder {
        private final Context context;
        private final PhotoEditorView parent;
        private boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            parent = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }
}
