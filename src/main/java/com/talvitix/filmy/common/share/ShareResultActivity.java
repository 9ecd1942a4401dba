package com.talvitix.filmy.common.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Invisible screen that starts a ContextIntentHandler's intent for a result and hands the result
 * back to that handler. Written in Java because it calls the handler's protected members, which
 * Java allows within the package.
 */
public class ShareResultActivity extends Activity {

    private static final int REQUEST_CODE = 1;

    /**
     * The handler waiting for its result; kept until the result arrives, across recreation.
     */
    private static ContextIntentHandler handler;

    public static void start(Context context, ContextIntentHandler contextIntentHandler) {
        handler = contextIntentHandler;
        Intent intent = new Intent(context, ShareResultActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handler == null) {
            finish();
            return;
        }
        // After recreation the started intent is still open; its result comes to this instance.
        if (savedInstanceState != null) return;
        try {
            startActivityForResult(handler.getIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ContextIntentHandler failed = handler;
            handler = null;
            finish();
            failed.handleStartActivityException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || handler == null) return;
        ContextIntentHandler done = handler;
        handler = null;
        finish();
        done.onActivityResult(resultCode, data);
    }
}
