package com.ralderen.twphoapp.Classes;

/**
 * Static hand-off to ImageActivity. Values persist until the next tap overwrites them.
 */
public class GlobalDate {
    public static String IMAGE_NAME;
    public static int IS_FAV=0;
    // 1 = fav , 0= no fav

}
