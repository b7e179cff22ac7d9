package com.Priterex.AnimalWallpapers.app;

import android.app.Application;

/**
 * The Application; keeps its instance so code without a Context (ads, Utils) can reach one.
 */
public class AppController extends Application {
    private static AppController mInstance;

    /**
     * Gives null until the Application's onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }
}
