/*
 * Stand-in for Realm Java, whose classes need Android-only native libraries that cannot load on a
 * JVM. It keeps the objects in memory for as long as the Application that init was given, with only
 * the members that twphoapp calls.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    private static Context application;
    private static Realm defaultInstance;

    final List<RealmObject> objects = new ArrayList<>();
    private boolean inTransaction;
    private int references;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            defaultInstance = new Realm();
        }
    }

    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm");
        }
        defaultInstance.references++;
        return defaultInstance;
    }

    /** Gives back one getDefaultInstance; the Realm is closed once every one is given back. */
    public void close() {
        if (references > 0) {
            references--;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    /** Stores a new object whose @PrimaryKey field holds primaryKeyValue, which must be unused. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        try {
            for (Field field : clazz.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    if (where(clazz).equalTo(field.getName(), (String) primaryKeyValue).findFirst() != null) {
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                    }
                    E object = clazz.getDeclaredConstructor().newInstance();
                    field.setAccessible(true);
                    field.set(object, primaryKeyValue);
                    object.realm = this;
                    objects.add(object);
                    return object;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException(clazz.getName() + " has no primary key");
    }

    private void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
