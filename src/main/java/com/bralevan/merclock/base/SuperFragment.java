/*
 * Base fragment that inflates the subclass layout without attaching it, since the fragment manager
 * attaches the returned view. It then calls initData before initView, the reverse of
 * SuperActivity, and binds no views.
 */
package com.bralevan.merclock.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class SuperFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        initData();
        initView();
        return view;
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();
}
