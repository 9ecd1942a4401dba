// Replacement for codemybrainsout's RatingDialog (the served versions lack showAnyway): an
// AlertDialog with a rating bar. show() counts calls and opens it on every session-th one (unless
// the user already rated or said never); showAnyway(true) opens it on every call. A rating at or
// above the threshold opens the store page; a lower one asks for feedback under the form title.
package com.codemybrainsout.ratingdialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class RatingDialog {
    private static final String PREFS = "RatingDialog", SESSION = "session_count", DONE = "show_never";

    private final Builder builder;
    private final SharedPreferences prefs;

    private RatingDialog(Builder builder) {
        this.builder = builder;
        prefs = builder.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (!builder.showAnyway) {
            if (prefs.getBoolean(DONE, false)) return;
            int count = prefs.getInt(SESSION, 1);
            if (count < builder.session) {
                prefs.edit().putInt(SESSION, count + 1).apply();
                return;
            }
            prefs.edit().putInt(SESSION, 1).apply();
        }
        Context context = builder.context;
        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1f);
        LinearLayout box = new LinearLayout(context);
        box.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        box.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setIcon(builder.icon)
                .setTitle("How was your experience with us?")
                .setView(box)
                .setNegativeButton("Maybe later", null)
                .setNeutralButton("Never", (d, w) -> prefs.edit().putBoolean(DONE, true).apply())
                .show();
        bar.setOnRatingBarChangeListener((b, rating, fromUser) -> {
            if (!fromUser) return;
            dialog.dismiss();
            prefs.edit().putBoolean(DONE, true).apply();
            if (rating >= builder.threshold) openStore(context);
            else showFeedbackForm(context);
        });
    }

    private void openStore(Context context) {
        try {
            // A null playstoreUrl goes straight to Uri.parse. The library's builder defaults the
            // link to the app's own market details page.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
    }

    private void showFeedbackForm(Context context) {
        EditText feedback = new EditText(context);
        feedback.setHint("Suggest us what went wrong and we'll work on it.");
        // The typed feedback is dropped, and Submit only shows a toast. The library hands the text
        // to a form-submit listener set on its builder.
        new AlertDialog.Builder(context)
                .setTitle(builder.formTitle)
                .setView(feedback)
                .setPositiveButton("Submit", (d, w) -> Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static class Builder {
        private final Context context;
        private Drawable icon;
        private boolean showAnyway;
        private float threshold = 3f;
        private int session = 1;
        private String formTitle, playstoreUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder icon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder showAnyway(boolean showAnyway) {
            this.showAnyway = showAnyway;
            return this;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder playstoreUrl(String playstoreUrl) {
            this.playstoreUrl = playstoreUrl;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
