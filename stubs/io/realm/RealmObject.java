/*
 * Stand-in for Realm Java's RealmObject (see Realm.java): the base of stored model classes.
 */
package io.realm;

public abstract class RealmObject {
    Realm realm;

    public final void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by Realm.");
        }
        realm.checkInTransaction();
        realm.objects.remove(this);
        realm = null;
    }
}
