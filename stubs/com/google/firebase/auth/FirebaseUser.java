/* Stand-in for Firebase Auth's FirebaseUser (firebase-auth, not served): a user record of the in-process service. */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    final String provider; // null for an anonymous user
    private final String displayName;
    private final String email;
    private final String photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, String provider, String displayName, String email, String photoUrl) {
        this.auth = auth;
        this.uid = uid;
        this.provider = provider;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return provider == null;
    }

    /** As in Firebase, the provider of every FirebaseUser is "firebase". */
    public String getProviderId() {
        return "firebase";
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    /** Removes the record and signs it out if it is the current user. */
    public Task<Void> delete() {
        auth.delete(this);
        return Tasks.forResult(null);
    }
}
