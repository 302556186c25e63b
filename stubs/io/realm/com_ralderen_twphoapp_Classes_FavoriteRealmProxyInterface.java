/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for Favorite
 * (see Realm.java).
 */
package io.realm;

public interface com_ralderen_twphoapp_Classes_FavoriteRealmProxyInterface {
    String realmGet$imageName();

    void realmSet$imageName(String value);
}
