/* Stand-in for the Realtime Database's DataSnapshot (firebase-database, not served): a copy of one node as read. */
package com.google.firebase.database;

import com.google.firebase.firestore.util.CustomClassMapper;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return CustomClassMapper.convertToPlainJavaTypes(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.convertToCustomClass(value, valueType);
    }
}
