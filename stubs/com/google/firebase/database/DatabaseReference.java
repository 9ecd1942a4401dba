/* Stand-in for the Realtime Database's DatabaseReference (firebase-database, not served): a path into the tree. */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    /** Stores the value (an object becomes a map of its properties); null removes the node. */
    public Task<Void> setValue(Object value) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(value);
        synchronized (db) {
            if (path.isEmpty()) {
                db.root.clear();
                if (plain instanceof Map) db.root.putAll(asMap(plain));
            } else {
                set(db.root, path.split("/"), 0, plain);
            }
        }
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    /** Sets keys[i..] under node, dropping maps left empty, as the database keeps no empty nodes. */
    private static void set(Map<String, Object> node, String[] keys, int i, Object value) {
        if (i == keys.length - 1) {
            if (value == null || (value instanceof Map && asMap(value).isEmpty())) node.remove(keys[i]);
            else node.put(keys[i], value);
            return;
        }
        if (!(node.get(keys[i]) instanceof Map)) {
            if (value == null) return;
            node.put(keys[i], new TreeMap<String, Object>());
        }
        Map<String, Object> child = asMap(node.get(keys[i]));
        set(child, keys, i + 1, value);
        if (child.isEmpty()) node.remove(keys[i]);
    }

    /** Reads the node now and hands it to the listener once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = db.root;
        synchronized (db) {
            for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
                value = value instanceof Map ? asMap(value).get(key) : null;
            }
            value = CustomClassMapper.convertToPlainJavaTypes(value);
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
