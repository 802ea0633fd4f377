/*
 * Shows short toasts, either with a given Context or with the application's, so code without an
 * Activity can still show one.
 */
package com.bralevan.merclock.utils;

import android.content.Context;
import android.widget.Toast;

import com.bralevan.merclock.api.MyApplication;

/**
 * Short toasts.
 */
public class ToastUtil {
    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(MyApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }
}
