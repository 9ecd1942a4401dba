/*
 * Stand-in for Cloud Firestore's entry point (com.google.firebase:firebase-firestore, not served here).
 * An in-process document store, one per process: documents are kept by path as plain maps, writes
 * complete at once, snapshot listeners (of documents
 * and queries) are called on the main thread after every write they can see.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final SecureRandom random = new SecureRandom();

    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** Runs the function with the store locked, then applies its buffered writes together. */
    public <T> Task<T> runTransaction(Transaction.Function<T> function) {
        synchronized (this) {
            try {
                Transaction transaction = new Transaction(this);
                T result = function.apply(transaction);
                transaction.commit();
                return Tasks.forResult(result);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(random.nextInt(chars.length())));
        return id.toString();
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path, docs.get(path));
    }

    /** The documents directly inside a collection, in id order. */
    synchronized List<QueryDocumentSnapshot> list(String collectionPath) {
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : docs.subMap(prefix, prefix + '\uffff').entrySet()) {
            if (e.getKey().indexOf('/', prefix.length()) < 0) out.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        return out;
    }

    synchronized boolean exists(String path) {
        return docs.containsKey(path);
    }

    /** Replaces (data), updates fields of (update) or deletes (data null) one document. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Map<String, Object> data, boolean update) throws FirebaseFirestoreException {
        Map<String, Object> doc = docs.get(path);
        if (update) {
            if (doc == null) throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
            for (Map.Entry<String, Object> e : data.entrySet()) {
                String[] keys = e.getKey().split("\\.");
                Map<String, Object> node = doc;
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(node.get(keys[i]) instanceof Map)) node.put(keys[i], new TreeMap<String, Object>());
                    node = (Map<String, Object>) node.get(keys[i]);
                }
                node.put(keys[keys.length - 1], e.getValue());
            }
        } else if (data == null) {
            docs.remove(path);
        } else {
            docs.put(path, data);
        }
        String parent = path.substring(0, path.lastIndexOf('/'));
        for (Listener l : listeners) if (l.path.equals(path) || l.path.equals(parent)) post(l);
    }

    Task<Void> commit(String path, Map<String, Object> data, boolean update) {
        try {
            write(path, data, update);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object object) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(object);
        if (!(plain instanceof Map)) throw new IllegalArgumentException("Invalid document data: " + object);
        return (Map<String, Object>) plain;
    }

    /** Adds a listener of a document (query null) or of a query over the collection at path. */
    synchronized ListenerRegistration listen(String path, Query query, EventListener<?> eventListener) {
        Listener l = new Listener(path, query, eventListener);
        listeners.add(l);
        post(l);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listeners.remove(l);
            }
        };
    }

    /** Hands the listener the state as of now, on the main thread, unless it is removed by then. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void post(Listener l) {
        Object value = l.query != null ? l.query.run() : read(l.path);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean live;
            synchronized (this) {
                live = listeners.contains(l);
            }
            if (live) ((EventListener) l.listener).onEvent(value, null);
        });
    }

    private static final class Listener {
        final String path;
        final Query query;
        final EventListener<?> listener;

        Listener(String path, Query query, EventListener<?> listener) {
            this.path = path;
            this.query = query;
            this.listener = listener;
        }
    }
}
