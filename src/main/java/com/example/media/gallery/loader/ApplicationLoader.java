package com.example.media.gallery.loader;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has no Activity at hand (PhotoListAdapter
 * inflates its cells with it).
 */
public class ApplicationLoader extends Application {

    /**
     * volatile so that threads other than the main thread see the value set in onCreate.
     */
    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
