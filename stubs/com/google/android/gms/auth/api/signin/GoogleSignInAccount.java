// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth): the signed-in account's
// details that the app reads.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/**
 * Only five fields are kept; the real class's getGivenName, getFamilyName and getServerAuthCode
 * are absent here.
 */
public class GoogleSignInAccount {
    private final String id, idToken, email, displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() { return id; }

    public String getIdToken() { return idToken; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }

    public Uri getPhotoUrl() { return photoUrl; }
}
