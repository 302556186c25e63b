/*
 * Wraps one private preferences file named "picturesletters" with typed setters and getters. Each
 * setter writes synchronously through commit. Each getter falls back to null, 0, 0.0 or false when
 * the key is missing.
 */
package com.ralderen.twphoapp.Classes;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPManger {
    SharedPreferences preferences;


    public SharedPManger(Context context) {
        preferences = context.getSharedPreferences("picturesletters", Context.MODE_PRIVATE);
    }

    /**
     * Each overload opens a fresh editor and commits a single key, so storing several values takes
     * several disk writes.
     */
    public void SetData(String Key, String obj) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(Key, obj);
        edit.commit();
    }
    public void SetData(String Key, int obj) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(Key, obj);
        edit.commit();
    }
    public void SetData(String Key, float obj){
        SharedPreferences.Editor edit = preferences.edit();
        edit.putFloat(Key,obj);
        edit.commit();
    }
    public void SetData(String Key, boolean obj) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(Key, obj);
        edit.commit();
    }
    public String getDataString(String Key) {
        return preferences.getString(Key, null);
    }

    public int getDataInt(String Key) {
        return preferences.getInt(Key, 0);
    }

    public float getDataFloat(String Key) {
        return preferences.getFloat(Key, 0);
    }

    public boolean getDataBool(String Key) {
        return preferences.getBoolean(Key, false);
    }

    /**
     * Lets the caller choose the default for a missing key; MainFragment passes true, so an unset
     * flag reads as set.
     */
    public boolean getDataBool(String Key, boolean defa) {
        return preferences.getBoolean(Key, defa);
    }

}
