/*
 * Gives the path grid each picked media item's path, which Glide then loads into the cell.
 */
package com.bralevan.merclock.adapter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Grid of media just picked in the gallery.
 */
public class GridImageAdapter extends PathGridAdapter<LocalMedia> {

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        super(context, list);
    }

    @Override
    protected String getPath(LocalMedia item) {
        return item.getPath();
    }
}
