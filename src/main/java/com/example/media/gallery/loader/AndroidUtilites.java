/*
 * Works only once ApplicationLoader.onCreate has stored the application context.
 */
package com.example.media.gallery.loader;

public class AndroidUtilites {

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return ApplicationLoader.applicationContext.getResources().getDisplayMetrics().widthPixels;
    }
}
