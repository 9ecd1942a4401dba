// Replacement for danylo volokh's HashTagHelper (not served by any registry): colours every #tag
// in a TextView (also while its text changes) and, given a listener, makes each tag clickable and
// reports the tapped tag without its '#'.
package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HashTagHelper implements TextWatcher {
    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {
        public static HashTagHelper create(int color, OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener);
        }
    }

    private static final Pattern TAG = Pattern.compile("#(\\w+)");
    /** The helper handling each TextView, so handling a recycled view again replaces the old one. */
    private static final Map<TextView, HashTagHelper> HANDLED = new WeakHashMap<>();

    private final int color;
    private final OnHashTagClickListener listener;

    private HashTagHelper(int color, OnHashTagClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    public void handle(TextView textView) {
        HashTagHelper old = HANDLED.put(textView, this);
        if (old != null) textView.removeTextChangedListener(old);
        textView.addTextChangedListener(this);
        if (listener != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
        // With a watcher attached, TextView keeps its text as an Editable, which afterTextChanged spans.
        textView.setText(textView.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (TagSpan span : s.getSpans(0, s.length(), TagSpan.class)) s.removeSpan(span);
        Matcher m = TAG.matcher(s);
        while (m.find()) s.setSpan(new TagSpan(m.group(1)), m.start(), m.end(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onHashTagClicked(tag);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }
}
