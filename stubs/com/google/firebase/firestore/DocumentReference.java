/* Stand-in for Firestore's DocumentReference (firebase-firestore, not served): a path into the in-process store. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(db, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(db.read(path));
    }

    public Task<Void> set(Object data) {
        return db.commit(path, FirebaseFirestore.toData(data), false);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return db.commit(path, fields(field, value, moreFieldsAndValues), true);
    }

    public Task<Void> delete() {
        return db.commit(path, null, false);
    }

    /** The listener hears the current state at once, then every change, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(path, null, listener);
    }

    /** Field/value pairs as a map of plain values; a field may be a dotted path into nested maps. */
    static Map<String, Object> fields(String field, Object value, Object... more) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(field, CustomClassMapper.convertToPlainJavaTypes(value));
        for (int i = 0; i + 1 < more.length; i += 2) {
            map.put((String) more[i], CustomClassMapper.convertToPlainJavaTypes(more[i + 1]));
        }
        return map;
    }
}
