/*
 * Stand-in for Firestore's Query (firebase-firestore, not served): filters, ordering, cursors and a
 * limit, run over the in-process store. Like Firestore, orderBy leaves out documents lacking the
 * field, and ties are broken by document id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters = new ArrayList<>(); // {field, arrayContains, value}
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private long limit = -1;
    private DocumentSnapshot startAfter, endBefore;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.filters.addAll(filters);
        q.orderFields.addAll(orderFields);
        q.orderDirections.addAll(orderDirections);
        q.limit = limit;
        q.startAfter = startAfter;
        q.endBefore = endBefore;
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, false, CustomClassMapper.convertToPlainJavaTypes(value)});
        return q;
    }

    public Query whereArrayContains(String field, Object value) {
        Query q = copy();
        q.filters.add(new Object[]{field, true, CustomClassMapper.convertToPlainJavaTypes(value)});
        return q;
    }

    public Query orderBy(String field, Direction direction) {
        Query q = copy();
        q.orderFields.add(field);
        q.orderDirections.add(direction);
        return q;
    }

    /**
     * Here a zero limit gives an empty page and a negative one means no limit; Firestore throws
     * for any limit that is not positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        Query q = copy();
        q.startAfter = cursor(snapshot);
        return q;
    }

    public Query endBefore(DocumentSnapshot snapshot) {
        Query q = copy();
        q.endBefore = cursor(snapshot);
        return q;
    }

    private static DocumentSnapshot cursor(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist.");
        return snapshot;
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    /** The listener hears the result at once, then again after every write in the collection, on the main thread. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        // Fires after any write to a document directly in the collection, even when the result is
        // unchanged; Firestore by default fires only when the result changes.
        return db.listen(path, this, listener);
    }

    QuerySnapshot run() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (QueryDocumentSnapshot doc : db.list(path)) if (matches(doc)) found.add(doc);
        found.sort(this::compare);
        List<QueryDocumentSnapshot> page = new ArrayList<>();
        for (QueryDocumentSnapshot doc : found) {
            if (startAfter != null && compare(doc, startAfter) <= 0) continue;
            if (endBefore != null && compare(doc, endBefore) >= 0) continue;
            if (limit >= 0 && page.size() >= limit) break;
            page.add(doc);
        }
        return new QuerySnapshot(page);
    }

    private boolean matches(DocumentSnapshot doc) {
        for (Object[] f : filters) {
            Object value = doc.raw((String) f[0]);
            if ((Boolean) f[1]) {
                if (!(value instanceof List) || !contains((List<?>) value, f[2])) return false;
            } else if (compareValues(value, f[2]) != 0) {
                return false;
            }
        }
        for (String field : orderFields) if (!doc.contains(field)) return false;
        return true;
    }

    private static boolean contains(List<?> list, Object value) {
        for (Object item : list) if (compareValues(item, value) == 0) return true;
        return false;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        Direction last = Direction.ASCENDING;
        for (int i = 0; i < orderFields.size(); i++) {
            last = orderDirections.get(i);
            int c = compareValues(a.raw(orderFields.get(i)), b.raw(orderFields.get(i)));
            if (c != 0) return last == Direction.DESCENDING ? -c : c;
        }
        int c = a.getId().compareTo(b.getId());
        return last == Direction.DESCENDING ? -c : c;
    }

    /** Firestore's value order: null, booleans, numbers, dates, strings, arrays, maps. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a == null) return 0;
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof List) {
            List<?> la = (List<?>) a, lb = (List<?>) b;
            for (int i = 0; i < la.size() && i < lb.size(); i++) {
                int c = compareValues(la.get(i), lb.get(i));
                if (c != 0) return c;
            }
            return Integer.compare(la.size(), lb.size());
        }
        // Maps are ordered by their toString text here, not key by key and value by value as in
        // Firestore.
        if (a instanceof Map) return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
        return ((Comparable) a).compareTo(b);
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }
}
