/*
 * Holds the asset URL prefix for image names and a shared counter that cycles from 1 to 4.
 */
package com.ralderen.twphoapp.Classes;

public class Constant {
    public static String url="file:///android_asset/a_image/";
    public static int count=1;

}
