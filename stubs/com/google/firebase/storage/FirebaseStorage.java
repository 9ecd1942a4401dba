/*
 * Stand-in for Cloud Storage's entry point (com.google.firebase:firebase-storage, not served here).
 * One bucket per process: a folder on this machine, java.io.tmpdir/filmy-storage.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    final File bucket = new File(System.getProperty("java.io.tmpdir"), "filmy-storage");

    private FirebaseStorage() {}

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
