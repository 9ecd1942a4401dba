/* Stand-in for Firestore's DocumentSnapshot (firebase-firestore, not served): a copy of one document as read. */
package com.google.firebase.firestore;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final String path;
    private final Map<String, Object> data;

    @SuppressWarnings("unchecked")
    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * A field stored as null counts as absent here, unlike Firestore, where contains is true for
     * any field present.
     */
    public boolean contains(String field) {
        return raw(field) != null;
    }

    public Long getLong(String field) {
        Number value = (Number) raw(field);
        return value == null ? null : value.longValue();
    }

    public <T> T toObject(Class<T> valueType) {
        return exists() ? CustomClassMapper.convertToCustomClass(data, valueType) : null;
    }

    /** The stored value at a field or dotted path, not copied. */
    Object raw(String field) {
        Object value = data;
        for (String key : field.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }
}
