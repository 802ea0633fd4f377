package com.bralevan.merclock.api;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The application. Its instance is kept so the db helpers and utils can reach a Context.
 */
public class MyApplication extends Application {
    private static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
    }

    public static MyApplication getApplication() {
        return application;
    }
}
