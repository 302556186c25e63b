/*
 * A Realm record marking one asset image as a favorite, keyed by its file name.
 */
package com.ralderen.twphoapp.Classes;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Favorite extends RealmObject {
    @PrimaryKey
    public String imageName;
}
