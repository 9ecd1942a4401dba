// Stand-in for the Facebook SDK's LoginManager (facebook-login), a sign-in service that needs
// Facebook's app or servers: not rebuilt. A login starts an activity for a result that nothing
// here answers, unless a result carrying the account is handed back as its extras (token, id,
// name, email, picture); any other result is a cancelled login.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.platform.LOGIN";
    /** The request code the login is started with. */
    public static final int REQUEST_CODE = 0xface;
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).setPackage("com.facebook.katana")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions)), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("token");
            if (resultCode != Activity.RESULT_OK || token == null) {
                callback.onCancel();
                return;
            }
            callback.onSuccess(new LoginResult(new AccessToken(token, data.getStringExtra("id"),
                    data.getStringExtra("name"), data.getStringExtra("email"), data.getStringExtra("picture"))));
        });
    }

    /** Nothing is kept between logins, so there is nothing to clear. */
    public void logOut() {}
}
