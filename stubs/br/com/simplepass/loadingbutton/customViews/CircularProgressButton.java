// Replacement for simplepass' CircularProgressButton (not served by any registry): a button that,
// once startAnimation() is called, is disabled and shows a spinning arc in place of its text until
// revertAnimation() restores it.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private CharSequence savedText;
    private boolean loading;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        if (loading) return;
        loading = true;
        savedText = getText();
        setText("");
        setEnabled(false);
        invalidate();
    }

    public void revertAnimation() {
        if (!loading) return;
        loading = false;
        setText(savedText);
        setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) return;
        float r = Math.min(getWidth(), getHeight()) / 4f;
        arc.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        arcPaint.setColor(getCurrentTextColor());
        long angle = (System.currentTimeMillis() / 3) % 360;
        // Only an arc is drawn over the full-size button. The library's button also morphs into a
        // circle while loading.
        canvas.drawArc(arc, angle, 270, false, arcPaint);
        postInvalidateOnAnimation();
    }
}
