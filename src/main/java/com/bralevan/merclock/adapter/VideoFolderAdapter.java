package com.bralevan.merclock.adapter;

import android.content.Context;

import com.bralevan.merclock.bean.PhotoFolderBean;

import java.util.List;

/**
 * Video folders of the safety box: rows, taps and "more" control as for the picture folders.
 */
public class VideoFolderAdapter extends SafetyFolderAdapter {

    public VideoFolderAdapter(Context context, List<PhotoFolderBean> list) {
        super(context, list);
    }
}
