/*
 * Stand-in for Firestore's Transaction (firebase-firestore, not served). Reads see the store as it is
 * (FirebaseFirestore.runTransaction holds its lock); writes are buffered and applied together after the
 * function returns, none of them if an updated document is missing.
 */
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore db;
    private final List<Object[]> writes = new ArrayList<>(); // {path, data, isUpdate}

    Transaction(FirebaseFirestore db) {
        this.db = db;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return db.read(documentRef.getPath());
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.add(new Object[]{documentRef.getPath(), FirebaseFirestore.toData(data), false});
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(new Object[]{documentRef.getPath(), DocumentReference.fields(field, value, moreFieldsAndValues), true});
        return this;
    }

    @SuppressWarnings("unchecked")
    void commit() throws FirebaseFirestoreException {
        for (Object[] w : writes) {
            if ((Boolean) w[2] && !db.exists((String) w[0]) && !setEarlier((String) w[0])) {
                throw new FirebaseFirestoreException("No document to update: " + w[0], FirebaseFirestoreException.Code.NOT_FOUND);
            }
        }
        for (Object[] w : writes) db.write((String) w[0], (Map<String, Object>) w[1], (Boolean) w[2]);
    }

    private boolean setEarlier(String path) {
        for (Object[] w : writes) if (w[0].equals(path) && !(Boolean) w[2]) return true;
        return false;
    }
}
