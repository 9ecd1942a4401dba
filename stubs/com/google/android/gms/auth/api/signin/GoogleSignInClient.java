// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth), a sign-in service that
// needs Google Play services and the network: not rebuilt. Signing out has nothing to clear and
// succeeds at once; the sign-in intent asks Google Play services for an account, which a device
// without them cannot answer, so the flow stops there unless a result is handed back.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {}

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).setPackage("com.google.android.gms");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
