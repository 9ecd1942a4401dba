// Replacement for PhotoEditor's PhotoEditorView (the served 3.0.2 lacks members the app calls, so
// the whole library is replaced): a FrameLayout holding the source picture, a drawing layer for
// brush strokes over it, and the texts, emojis and images the PhotoEditor places on top.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditorView extends FrameLayout {
    private final ImageView source;
    final DrawingView drawingView;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        source.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawingView = new DrawingView(context);
        addView(drawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    /** The part of this view the picture covers (the whole view while there is no picture). */
    RectF imageRect() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        Drawable d = source.getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            source.getImageMatrix().mapRect(image);
            image.offset(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
            rect.intersect(image);
        }
        return rect;
    }

    /** The brush layer: strokes drawn with the finger while brush mode is on; the eraser clears strokes only. */
    static class DrawingView extends View {
        final List<Stroke> strokes = new ArrayList<>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boolean drawingMode;
        PhotoEditor editor;
        private Stroke current;

        DrawingView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(25);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(null, null);
            for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!drawingMode) return false;
            float x = event.getX(), y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    current = new Stroke(new Path(), new Paint(paint));
                    current.path.moveTo(x, y);
                    current.path.lineTo(x, y);
                    strokes.add(current);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (editor != null) editor.onStrokeStart();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (current != null) current.path.lineTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (current != null && editor != null) editor.onStrokeDone(current);
                    current = null;
                    break;
            }
            invalidate();
            return true;
        }
    }

    static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}
