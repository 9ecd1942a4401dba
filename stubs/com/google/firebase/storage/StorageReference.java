/*
 * Stand-in for Cloud Storage's StorageReference (firebase-storage, not served): a path in the bucket
 * folder. putFile copies the file there; the download URL is a file:// Uri of the stored copy.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    private File file() {
        return new File(storage.bucket, path);
    }

    /** Copies the content of a file:// or content:// Uri to this path. */
    public UploadTask putFile(Uri uri) {
        // The copy finishes on the calling thread and the task returned is already complete,
        // unlike Firebase, whose upload runs in the background.
        try {
            File target = file();
            target.getParentFile().mkdirs();
            InputStream in = uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
            if (in == null) throw new FileNotFoundException(uri.toString());
            try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this)));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Uri> getDownloadUrl() {
        File stored = file();
        // Fails with FileNotFoundException, where Firebase gives a StorageException.
        if (!stored.isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + getPath()));
        return Tasks.forResult(Uri.fromFile(stored));
    }
}
