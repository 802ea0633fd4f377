/*
 * Screen that shows the app's version name, prefixed with "V ", and closes when the back row is
 * tapped; its views and click handler are filled in by AboutUsUI_ViewBinding.
 */
package com.bralevan.merclock.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;

public class AboutUsUI extends SuperActivity {
    @BindView(R.id.tv_veison)
    TextView tvVeison;
    @BindView(R.id.lt_back)
    LinearLayout ltBack;
    @Override
    public void initData() {
        tvVeison.setText("V " + packageCode(this));
    }

    @Override
    public void initView() {

    }
    /**
     * Looks up this context's own package and returns its versionName. If the lookup throws
     * NameNotFoundException, the trace is printed and the starting empty string is returned, so
     * the label reads just "V ".
     */
    public static String packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String code= "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
             code = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
    @OnClick(R.id.lt_back)
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
