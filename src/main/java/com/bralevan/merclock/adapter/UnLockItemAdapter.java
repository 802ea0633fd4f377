/*
 * Feeds app info beans to the icon-and-name rows, using the stored icon string as the icon and the
 * app name as the label; the package name is not shown.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;

import com.bralevan.merclock.bean.AppInfo;

import java.util.List;

/**
 * Rows of apps not yet locked.
 */
public class UnLockItemAdapter extends AppRowAdapter<AppInfo> {

    public UnLockItemAdapter(Context context, List<AppInfo> list) {
        super(context, list);
    }

    @Override
    protected String getIcon(AppInfo item) {
        return item.getIcon();
    }

    @Override
    protected String getName(AppInfo item) {
        return item.getAppName();
    }
}
