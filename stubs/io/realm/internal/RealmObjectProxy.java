/*
 * Stand-in for Realm Java's RealmObjectProxy (see ../Realm.java), the interface of the proxies that
 * Realm generates. The in-memory stand-in makes no proxies, so nothing implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
