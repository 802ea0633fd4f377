/*
 * Feeds lock-list beans to the icon-and-name rows, using the bean's image string as the icon and
 * its name as the label; the package name stays off screen.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;

import com.bralevan.merclock.bean.LockListBean;

import java.util.List;

/**
 * Rows of locked apps.
 */
public class LockItemAdapter extends AppRowAdapter<LockListBean> {

    public LockItemAdapter(Context context, List<LockListBean> list) {
        super(context, list);
    }

    @Override
    protected String getIcon(LockListBean item) {
        return item.getImage();
    }

    @Override
    protected String getName(LockListBean item) {
        return item.getName();
    }
}
