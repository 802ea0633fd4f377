/*
 * Runs the app-lock main screen. It shows either unlocked apps, stored through AppDbHelper as
 * AppInfo rows, or locked apps, stored through DbHelper as LockListBean rows. A tap on a row moves
 * that app from one table into the other. A sticky first-run EventBus event fills the unlocked
 * table with every launcher activity, with icons saved as Base64 PNG text. Setup and each resume
 * check usage access, then start LockService or offer the usage access settings. Drawer entries
 * open other screens or a share sheet, and a permission dialog appears whenever the view is set
 * up.
 */
package com.bralevan.merclock;

import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.bralevan.merclock.adapter.LockItemAdapter;
import com.bralevan.merclock.adapter.UnLockItemAdapter;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.AppInfo;
import com.bralevan.merclock.bean.EventMsgBean;
import com.bralevan.merclock.bean.LockListBean;
import com.bralevan.merclock.db.AppDbHelper;
import com.bralevan.merclock.db.DbHelper;
import com.bralevan.merclock.service.LockService;
import com.bralevan.merclock.ui.AboutUsUI;
import com.bralevan.merclock.ui.CamouflageUI;
import com.bralevan.merclock.ui.SafetyBoxUI;
import com.bralevan.merclock.ui.SignWebUI;
import com.bralevan.merclock.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its view fields are filled by MainActivity_ViewBinding; they are null before binding and again
 * after unbind.
 */
public class MainActivity extends SuperActivity {

    @BindView(R.id.iv_naveg)
    ImageView ivNaveg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_unlock)
    TextView tvUnlock;
    @BindView(R.id.tv_locked)
    TextView tvLocked;
    @BindView(R.id.mrv_lock)
    RecyclerView mrvLock;
    @BindView(R.id.mrv_unlock)
    RecyclerView mrvUnLock;
    @BindView(R.id.ic_icon)
    TextView icIcon;
    @BindView(R.id.iv_off)
    ImageView ivOff;
    @BindView(R.id.lt_pricy)
    LinearLayout ltPricy;
    @BindView(R.id.lt_use)
    LinearLayout ltUse;
    @BindView(R.id.lt_share)
    LinearLayout ltShare;
    @BindView(R.id.lt_about)
    LinearLayout ltAbout;
    @BindView(R.id.lt_regiest)
    LinearLayout ltRegiest;
    @BindView(R.id.lt_buy)
    LinearLayout ltBuy;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.iv_camou_entry)
    ImageView ivCamouEntry;
    /**
     * Shared by both lists: it is shown instead of whichever list is empty, so each adapter setup
     * and each tap resets it.
     */
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;


    @Override
    public void initData() {
        // EventBus delivers a pending sticky event during register, and in MAIN mode on the main
        // thread it calls getData at once. A first-run fill therefore lands in the table before
        // initUnLockAdapter reads it below.
        EventBus.getDefault().register(this);
        // LOLLIPOP is API 21, so the access check and the service start run on API 22 and up only;
        // older devices get neither.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!hasUsageAccess()) {
                initUsageAccessDialog();
            }else {
                // startForegroundService exists from API 26, so older versions fall back to plain
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.e("kkkk", "onClick: 1111");
                    Intent intent = new Intent(this, LockService.class);
                    startForegroundService(intent);
                } else {
                    Intent intent = new Intent(this, LockService.class);
                    startService(intent);
                }
            }
        }
        // Runs whether or not usage access is granted, so the unlocked list is always built at
        // startup.
        initUnLockAdapter();
    }

    @Override
    protected void onDestroy() {
        // Pairs with register in initData; without it the bus would keep a reference to, and
        // deliver to, a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the startup check so that, when the user comes back from the usage access
        // settings, the service starts if access is now granted, or the dialog appears again if
        // not.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (!hasUsageAccess()) {
                initUsageAccessDialog();
            }else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.e("kkkk", "onClick: 1111");
                    Intent intent = new Intent(this, LockService.class);
                    startForegroundService(intent);
                } else {
                    Intent intent = new Intent(this, LockService.class);
                    startService(intent);
                }
            }
        }
    }

    // true when usage stats are readable, i.e. usage access has been granted
    private boolean hasUsageAccess() {
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) getApplicationContext()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        // Looks back from epoch 0 to now; without usage access the query gives an empty list,
        // which reads as false.
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST, 0, ts);
        return queryUsageStats != null && !queryUsageStats.isEmpty();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(EventMsgBean msgBean) {
        // Only the first-run event fills the unlocked table; later events leave it unchanged. Runs
        // on the main thread, so icon encoding in getAllAppIofo also runs there. The event is then
        // removed, so a recreated screen does not refill the table with apps already locked.
        if (msgBean.isFirst()) {
            // insertAll stores whatever getAllAppIofo returns, and the sticky event is removed
            // only after that insert finishes.
            AppDbHelper.getAppDbHelper().insertAll(getAllAppIofo());
            EventBus.getDefault().removeStickyEvent(msgBean);
        }
    }

    /**
     * Cancel only closes the dialog. Confirm opens the system usage access list, and onResume
     * checks access again when the user returns.
     */
    private void initUsageAccessDialog() {
        final AlertDialog pop = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_permission, null);
        TextView ignore = view.findViewById(R.id.tv_cancle);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        TextView set = view.findViewById(R.id.tv_confirm);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
        });
        pop.setView(view);
        pop.show();
    }

    /**
     * Second-stage prompt, reached from the confirm button in initCheckDialog; its own confirm
     * opens this app's details page.
     */
    private void initDialog() {
        final AlertDialog pop = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_setpermission, null);
        TextView ignore = view.findViewById(R.id.tv_cancle);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        TextView set = view.findViewById(R.id.tv_confirm);
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                goSetPermissions(MainActivity.this);
            }
        });
        pop.setView(view);
        pop.show();
    }

    /**
     * Renders a drawable into an ARGB_8888 bitmap at its intrinsic size and returns it as Base64
     * PNG text. A null drawable gives a one-space string, not null. Intrinsic width and height
     * must be positive, since createBitmap rejects zero or negative sizes. Being static
     * synchronized, concurrent calls run one at a time.
     */
    public static synchronized String DrawableToString(Drawable drawable) {
        String encodeToString = " ";
        if (drawable != null) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without these bounds the drawable would draw into an empty rectangle and the bitmap
            // would stay transparent.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            // Only a starting capacity for the stream. A 48 by 48 icon reserves 48*48*4 = 9216
            // bytes, the raw pixel size; PNG output is usually smaller, and the stream grows if it
            // is not.
            int bytes = bitmap.getWidth() * bitmap.getHeight() * 4;
            ByteArrayOutputStream baos = new ByteArrayOutputStream(bytes);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] decode = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into longer output; decoding must use a mode that
            // accepts them.
            encodeToString = Base64.encodeToString(decode, Base64.DEFAULT);
        }
        return encodeToString;

    }

    /**
     * Rebuilds the unlocked list from the table on every call, with a fresh adapter over the list
     * just read.
     */
    private void initUnLockAdapter() {
        List<AppInfo> appInfos = AppDbHelper.getAppDbHelper().queryAll();
        if (appInfos.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            mrvUnLock.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            mrvUnLock.setVisibility(View.GONE);
        }
        // Shows rows in the reverse of the order queryAll returned. Tap positions index this
        // reversed list, which is the same list object the adapter holds.
        Collections.reverse(appInfos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
        mrvUnLock.setLayoutManager(layoutManager);
        UnLockItemAdapter itemAdapter = new UnLockItemAdapter(this, appInfos);
        mrvUnLock.setAdapter(itemAdapter);
        itemAdapter.setOnItemClick(new UnLockItemAdapter.OnItemClick() {
            @Override
            public void onItem(final int position) {
                // Rebuilds the clicked row, id included, to delete it from the unlocked table,
                // then writes the same app into the locked table.
                AppInfo appInfo = new AppInfo();
                appInfo.setId(appInfos.get(position).getId());
                appInfo.setAppName(appInfos.get(position).getAppName());
                appInfo.setIcon(appInfos.get(position).getIcon());
                appInfo.setPackageName(appInfos.get(position).getPackageName());
                AppDbHelper.getAppDbHelper().delete(appInfo);

                LockListBean listBean = new LockListBean();
                listBean.setImage(appInfos.get(position).getIcon());
                listBean.setName(appInfos.get(position).getAppName());
                listBean.setPackagename(appInfos.get(position).getPackageName());
                DbHelper.getDbHelper().insert(listBean);
                ToastUtil.showMessage(MainActivity.this, "上锁成功！");
                // Removing from the shared list and notifying keeps the screen in step with the
                // tables without a requery. With three rows, a tap leaves two and the list stays
                // visible; tapping the last row swaps in the empty image.
                appInfos.remove(position);
                itemAdapter.notifyDataSetChanged();
                if (appInfos.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    mrvUnLock.setVisibility(View.VISIBLE);
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                    mrvUnLock.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Mirror of initUnLockAdapter for the locked table: a tap deletes the locked row and inserts
     * an AppInfo without an id back into the unlocked table.
     */
    private void initLockAdapter() {
        final List<LockListBean> listBeans = DbHelper.getDbHelper().queryAll();
        if (listBeans.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            mrvLock.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            mrvLock.setVisibility(View.GONE);
        }
        Collections.reverse(listBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
        mrvLock.setLayoutManager(layoutManager);
        LockItemAdapter itemAdapter = new LockItemAdapter(this, listBeans);
        mrvLock.setAdapter(itemAdapter);
        itemAdapter.setOnItemClick(new LockItemAdapter.OnItemClick() {
            @Override
            public void onItem(final int position) {
                LockListBean listBean = new LockListBean();
                listBean.setId(listBeans.get(position).getId());
                listBean.setName(listBeans.get(position).getName());
                listBean.setImage(listBeans.get(position).getImage());
                listBean.setPackagename(listBeans.get(position).getPackagename());
                DbHelper.getDbHelper().delete(listBean);
                AppInfo appInfo = new AppInfo();
                appInfo.setAppName(listBeans.get(position).getName());
                appInfo.setIcon(listBeans.get(position).getImage());
                appInfo.setPackageName(listBeans.get(position).getPackagename());

                AppDbHelper.getAppDbHelper().insert(appInfo);
                ToastUtil.showMessage(MainActivity.this, "取消上锁成功！");
                listBeans.remove(position);
                itemAdapter.notifyDataSetChanged();
                if (listBeans.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    mrvLock.setVisibility(View.VISIBLE);
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                    mrvLock.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        // The check dialog appears every time the view is set up.
        initCheckDialog();
    }

    private void initCheckDialog() {
        View vv = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_set_dialog, null);
        TextView tv_check = vv.findViewById(R.id.tv_check);
        TextView tv_confirm = vv.findViewById(R.id.tv_confirm);
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(vv);
        // Touching outside cannot dismiss it, so the user must pick one of its two buttons, and
        // each button closes the dialog first.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                goSetPermissions(MainActivity.this);
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                initDialog();
            }
        });

    }


    /**
     * Opens the system details page for this app's package. FLAG_ACTIVITY_NEW_TASK lets the call
     * work even when the Context passed in is not an activity.
     */
    public void goSetPermissions(Context mContext) {
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Highlights the active tab label and greys out the other one.
     */
    public void setText(TextView selected, TextView unselected) {
        selected.setTextColor(getResources().getColor(R.color.color1E68FF));
        unselected.setTextColor(getResources().getColor(R.color.color666666));
    }

    @OnClick({R.id.iv_naveg, R.id.iv_lock, R.id.tv_unlock, R.id.tv_locked, R.id.iv_off,
            R.id.lt_pricy, R.id.lt_use, R.id.lt_share, R.id.lt_about, R.id.lt_regiest, R.id.lt_buy,
            R.id.iv_camou_entry})
    public void onClick(View view) {
        // Only the two cases for lt_pricy and lt_use put anything in this bundle; the other cases
        // pass null or no bundle at all.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_naveg:
                drawerlayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.iv_off:
                drawerlayout.closeDrawers();
                break;
            case R.id.iv_lock:
                startActivity(SafetyBoxUI.class, null);
                break;
            case R.id.tv_unlock:
                // The adapter setup runs after these visibility changes, so an empty table still
                // ends with the list hidden and the empty image shown.
                mrvUnLock.setVisibility(View.VISIBLE);
                mrvLock.setVisibility(View.GONE);
                initUnLockAdapter();
                setText(tvUnlock, tvLocked);
                break;
            case R.id.tv_locked:
                mrvUnLock.setVisibility(View.GONE);
                mrvLock.setVisibility(View.VISIBLE);
                initLockAdapter();
                setText(tvLocked, tvUnlock);
                break;
            case R.id.iv_camou_entry:
                startActivity(CamouflageUI.class, null);
                break;
            case R.id.lt_pricy://隐私保护
                // The two SignWebUI cases differ only by this value, 1 here and 2 below.
                mBundle.putInt("type", 1);
                startActivity(SignWebUI.class, mBundle);
                break;
            case R.id.lt_use://服务协议

                mBundle.putInt("type", 2);
                startActivity(SignWebUI.class, mBundle);
                break;
            case R.id.lt_share:
                allShare();
                break;
            case R.id.lt_about:
                startActivity(AboutUsUI.class, null);
                break;
        }

    }


    //获取当前手机所有可启动的应用
    protected List<AppInfo> getAllAppIofo() {

        //实例化一个应用集合
        List<AppInfo> appLists = new ArrayList<>();
        PackageManager pm = getPackageManager();
        //获取手机内所有可启动的应用
        Intent paramIntent = new Intent();
        paramIntent.setAction(Intent.ACTION_MAIN);
        paramIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Matches every activity declared for ACTION_MAIN with CATEGORY_LAUNCHER, so an app with
        // two launcher activities yields two rows with the same package name.
        List<ResolveInfo> apps = pm.queryIntentActivities(paramIntent, 0);
        for (ResolveInfo ri : apps) {
            //循环，得到每个应用

            String packageName = ri.activityInfo.packageName;
            // Each icon is encoded synchronously inside the loop, so the time taken grows with the
            // number of launcher activities.
            String appicon = DrawableToString(ri.loadIcon(pm));
            String appName = ri.loadLabel(pm).toString();
            // The id stays null because the row has not been stored yet.
            appLists.add(new AppInfo(null, appicon, appName, packageName));
        }
        return appLists;
    }

    public void allShare() {

        // Sends plain text with the app name as subject; createChooser shows the system picker
        // every time instead of reusing a default app.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "欢迎使用");
        startActivity(Intent.createChooser(intent, "share"));
    }
}
