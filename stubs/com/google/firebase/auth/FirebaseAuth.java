/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here): an
 * in-process sign-in service, one per process. It keeps a user record per provider identity and the
 * signed-in user. A Google or Facebook token shaped as a JWT gives the identity and profile from its
 * claims (sub, email, name, picture; the signature is not checked, there is no network); any other
 * token is itself the identity. Signing in with a new identity whose e-mail already belongs to a user
 * of another provider fails with FirebaseAuthUserCollisionException, as Firebase does by default.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final SecureRandom random = new SecureRandom();

    private final Map<String, FirebaseUser> users = new HashMap<>(); // by provider + ":" + identity
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            String uid = newUid();
            currentUser = new FirebaseUser(this, uid, null, null, null, null);
            users.put("anonymous:" + uid, currentUser);
        }
        FirebaseUser user = currentUser;
        return Tasks.<AuthResult>forResult(() -> user);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed."));
        }
        JSONObject claims = claims(credential.token);
        String key = credential.getProvider() + ":" + (claims.has("sub") ? claims.optString("sub") : credential.token);
        FirebaseUser user = users.get(key);
        if (user == null) {
            String email = claims.has("email") ? claims.optString("email") : null;
            for (FirebaseUser other : users.values()) {
                if (email != null && email.equalsIgnoreCase(other.getEmail()) && !credential.getProvider().equals(other.provider)) {
                    return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                            "An account already exists with the same email address but different sign-in credentials."));
                }
            }
            user = new FirebaseUser(this, newUid(), credential.getProvider(), claims.has("name") ? claims.optString("name") : null,
                    email, claims.has("picture") ? claims.optString("picture") : null);
            users.put(key, user);
        }
        currentUser = user;
        FirebaseUser signedIn = user;
        return Tasks.<AuthResult>forResult(() -> signedIn);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void delete(FirebaseUser user) {
        users.values().remove(user);
        if (currentUser == user) currentUser = null;
    }

    /** The claims of a JWT-shaped token, or none. */
    private static JSONObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            if (parts.length == 3) {
                return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
            }
        } catch (Exception ignored) {
            // not a JWT: the token itself is the identity
        }
        return new JSONObject();
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(chars.charAt(random.nextInt(chars.length())));
        return uid.toString();
    }
}
