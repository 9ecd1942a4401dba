/*
 * Part of the Firestore stand-in (firebase-firestore, not served), also used by the Realtime Database
 * stand-in: turns app objects into plain values (maps, lists, strings, booleans, Long, Double, Date)
 * and back. Beans are read through public getters (getX/isX) and fields, and filled through a no-arg
 * constructor and public setters or fields; numbers are narrowed or widened to the target type and
 * enums are kept by name. Keys with no setter or field are ignored.
 */
package com.google.firebase.firestore.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomClassMapper {
    private CustomClassMapper() {}

    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Date) return o;
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        // Other number types, such as BigInteger, become long here; Firestore rejects every Number
        // type but Integer, Long, Float and Double.
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        // Firestore throws for a Character instead of storing it as a string.
        if (o instanceof Character) return o.toString();
        Map<String, Object> map = new LinkedHashMap<>();
        if (o instanceof Map) {
            // Non-string keys are turned into strings here; Firestore throws for a map with
            // non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) map.put(String.valueOf(e.getKey()), convertToPlainJavaTypes(e.getValue()));
            return map;
        }
        // Firestore throws for any array; here an object array becomes a list and a primitive
        // array falls through to an empty map.
        if (o instanceof Collection || o instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : o instanceof Collection ? (Collection<?>) o : java.util.Arrays.asList((Object[]) o)) list.add(convertToPlainJavaTypes(item));
            return list;
        }
        try {
            // No annotations are read, so @Exclude, @PropertyName and @DocumentId have no effect
            // here, unlike Firestore.
            for (Method getter : o.getClass().getMethods()) {
                String name = property(getter, true);
                if (name != null) map.put(name, convertToPlainJavaTypes(getter.invoke(o)));
            }
            for (Field field : o.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    map.put(field.getName(), convertToPlainJavaTypes(field.get(o)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + o.getClass().getName(), e);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> clazz) {
        return (T) convert(value, clazz);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof TypeVariable) type = Object.class;
        if (v == null) return null;
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            if (Map.class.isAssignableFrom(raw) && v instanceof Map) {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put((String) e.getKey(), convert(e.getValue(), args[1]));
                return map;
            }
            if (Collection.class.isAssignableFrom(raw) && v instanceof List) {
                Collection<Object> out = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
                for (Object item : (List<?>) v) out.add(convert(item, args[0]));
                return out;
            }
            type = raw;
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class || c == Map.class || c == List.class || c == Collection.class) return convertToPlainJavaTypes(v);
        if (Set.class.isAssignableFrom(c) && v instanceof List) return new LinkedHashSet<>((List<?>) v);
        if (v instanceof Number) {
            Number n = (Number) v;
            // An out-of-range value wraps here (3000000000L becomes -1294967296 as an int);
            // Firestore throws when the value does not fit in an int.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Long.class || c == long.class) return n.longValue();
            if (c == Double.class || c == double.class || c == Number.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
        }
        if (c.isEnum() && v instanceof String) return Enum.valueOf((Class) c, (String) v);
        if ((c == boolean.class && v instanceof Boolean) || (c.isInstance(v) && !(v instanceof Map || v instanceof List))) return v;
        if (v instanceof Map && !c.isPrimitive() && !c.isInterface()) return toBean((Map<String, Object>) v, c);
        throw new RuntimeException("Failed to convert value of type " + v.getClass().getName() + " to " + c.getName());
    }

    private static Object toBean(Map<String, Object> map, Class<?> c) {
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Method setter = setter(c, e.getKey());
                if (setter != null) {
                    Object value = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, value);
                    continue;
                }
                try {
                    Field field = c.getField(e.getKey());
                    Object value = convert(e.getValue(), field.getGenericType());
                    if (!Modifier.isStatic(field.getModifiers()) && (value != null || !field.getType().isPrimitive())) field.set(bean, value);
                } catch (NoSuchFieldException ignored) {
                    // no setter or field: the key is ignored, as Firestore does
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + c.getName(), e);
        }
    }

    private static Method setter(Class<?> c, String name) {
        for (Method m : c.getMethods()) if (name.equals(property(m, false))) return m;
        return null;
    }

    /** The property a public getter (getX/isX, no args) or setter (setX, one arg) stands for, else null. */
    private static String property(Method m, boolean getter) {
        if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.getDeclaringClass() == Object.class) return null;
        String n = m.getName();
        int prefix;
        if (getter) {
            if (m.getParameterTypes().length != 0 || m.getReturnType() == void.class) return null;
            prefix = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
        } else {
            if (m.getParameterTypes().length != 1) return null;
            prefix = n.startsWith("set") ? 3 : 0;
        }
        if (prefix == 0 || n.length() == prefix || !Character.isUpperCase(n.charAt(prefix))) return null;
        return Character.toLowerCase(n.charAt(prefix)) + n.substring(prefix + 1);
    }
}
