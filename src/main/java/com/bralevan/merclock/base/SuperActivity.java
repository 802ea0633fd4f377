/*
 * Base activity that fixes setup order for subclasses: layout from getLayoutId, ButterKnife
 * binding (after the views exist), then initView and initData.
 */
package com.bralevan.merclock.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class SuperActivity extends AppCompatActivity {

    protected Activity activity;
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        intent = new Intent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Reuses the one intent field, so extras put by an earlier call stay on it; a null bundle adds
     * none.
     */
    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        intent.setClass(activity, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
