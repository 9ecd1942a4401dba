// Stand-in for the Facebook SDK's entry point (facebook-core), a sign-in service that needs
// Facebook's servers: not rebuilt. There is nothing to set up before a login.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static void sdkInitialize(Context applicationContext) {}
}
