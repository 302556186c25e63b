/*
 * Stand-in for Realm Java's RealmQuery (see Realm.java): equality filters over the objects that the
 * in-memory Realm holds, run each time they are read.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            fields.add(field);
            values.add(value);
            return this;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found", e);
        }
    }

    /**
     * Neither findFirst nor run checks that the Realm is still open, so reads still work after
     * close in this stub, unlike Realm, which throws IllegalStateException for a closed instance.
     */
    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    List<E> run() {
        List<E> found = new ArrayList<>();
        for (RealmObject object : realm.objects) {
            if (clazz.isInstance(object) && matches(object)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(fields.get(i).get(object), values.get(i))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
