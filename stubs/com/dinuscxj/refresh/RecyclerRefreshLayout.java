// Replacement for dinuscxj's RecyclerRefreshLayout (not served by any registry): pull to refresh
// around one scrolling child. Dragging down while the child is at its top pulls a spinner down;
// letting go past the trigger distance starts refreshing and tells the OnRefreshListener.
package com.dinuscxj.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class RecyclerRefreshLayout extends FrameLayout {
    public enum RefreshStyle { PINNED }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final float density;
    private OnRefreshListener listener;
    private Interpolator toRefreshInterpolator, toStartInterpolator;
    private float initialOffset, downY;
    private boolean refreshing, dragging;

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A plain indeterminate ProgressBar takes the place of the library's refresh view, which
        // setRefreshView can swap there but not in this stub.
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshInitialOffset(float offset) {
        initialOffset = offset;
    }

    public void setAnimateToRefreshInterpolator(Interpolator interpolator) {
        toRefreshInterpolator = interpolator;
    }

    public void setAnimateToStartInterpolator(Interpolator interpolator) {
        toStartInterpolator = interpolator;
    }

    /**
     * The style argument is ignored, so the spinner always moves over still content; the library's
     * RefreshStyle also offers NORMAL and FLOAT, which move the content with the refresh view.
     */
    public void setRefreshStyle(RefreshStyle style) {
        // PINNED: the content stays still and only the spinner moves.
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.bringToFront();
        if (refreshing) {
            spinner.setVisibility(VISIBLE);
            spinner.animate().translationY(initialOffset * density + 16 * density).setInterpolator(toRefreshInterpolator).setDuration(200);
        } else {
            spinner.animate().translationY(-40 * density).setInterpolator(toStartInterpolator).setDuration(200)
                    .withEndAction(() -> { if (!this.refreshing) spinner.setVisibility(GONE); });
        }
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != spinner) return getChildAt(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop) dragging = true;
        if (!dragging) return true;
        float pull = Math.min((ev.getY() - downY) / 2, 120 * density);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                spinner.bringToFront();
                spinner.setVisibility(VISIBLE);
                spinner.setTranslationY(pull - 40 * density);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= 64 * density) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    setRefreshing(false);
                }
                return true;
        }
        return true;
    }
}
