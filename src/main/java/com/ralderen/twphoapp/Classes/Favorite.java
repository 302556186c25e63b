package com.ralderen.twphoapp.Classes;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_ralderen_twphoapp_Classes_FavoriteRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a saved image. imageName is the primary key, so each image can be stored only
 * once.
 */
public class Favorite extends RealmObject implements com_ralderen_twphoapp_Classes_FavoriteRealmProxyInterface {
    @PrimaryKey
    public String imageName;

    /**
     * Realm proxy subclasses get their object context injected here, and plain instances skip this
     * step.
     */
    public Favorite() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$imageName() {
        return imageName;
    }

    public void realmSet$imageName(String imageName) {
        this.imageName = imageName;
    }
}
