package com.bralevan.merclock.api;

import android.app.Application;

/**
 * The application. Its instance is kept so the db helpers and utils can reach a Context.
 */
public class MyApplication extends Application {
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static MyApplication getApplication() {
        return application;
    }
}
