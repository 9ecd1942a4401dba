// Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth). Google sign-in is a
// sign-in service that needs Google Play services and the network, neither of which is here, so it
// is not rebuilt: this keeps what the app asks for and nothing more.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null);

    final String serverClientId;

    private GoogleSignInOptions(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() { return this; }

        public Builder requestProfile() { return this; }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(serverClientId); }
    }
}
