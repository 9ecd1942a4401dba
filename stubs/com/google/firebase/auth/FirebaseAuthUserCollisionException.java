/* Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (firebase-auth, not served): the e-mail belongs to another provider's user. */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
