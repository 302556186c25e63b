/*
 * Stand-in for Realm Java's RealmResults (see Realm.java): a live list that runs its query on every
 * read, so deletions and additions show at once, as with Realm.
 */
package io.realm;

import java.util.AbstractList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.run().get(location);
    }

    @Override
    public int size() {
        return query.run().size();
    }
}
