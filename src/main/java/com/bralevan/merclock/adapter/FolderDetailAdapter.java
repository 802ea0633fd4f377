/*
 * Gives the path grid each stored file bean's path, so Glide loads the file from it; the bean's
 * folder id plays no part in display.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;

import com.bralevan.merclock.bean.FolderDetailBean;

import java.util.List;

/**
 * Grid of the files stored in one safety-box folder.
 */
public class FolderDetailAdapter extends PathGridAdapter<FolderDetailBean> {

    public FolderDetailAdapter(Context context, List<FolderDetailBean> list) {
        super(context, list);
    }

    @Override
    protected String getPath(FolderDetailBean item) {
        return item.getPath();
    }
}
