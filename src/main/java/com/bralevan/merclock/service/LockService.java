/*
 * Runs as a foreground service whose background thread checks the front activity once a second and
 * opens a lock screen when the front process is on the lock list stored through DbHelper. onCreate
 * creates the notification channel, enters the foreground, registers InnerReceiver for
 * ACTION_UNLOCKED and only then starts the thread. The lock screen reports the unlocked package by
 * that broadcast; the receiver stores it in mSkipPackagename, which the thread reads so that app
 * is not locked again while it stays in front. isWatch is shared with the thread and cleared in
 * onDestroy to end the loop.
 */
package com.bralevan.merclock.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ProcessUtils;
import com.bralevan.merclock.R;
import com.bralevan.merclock.api.Constant;
import com.bralevan.merclock.bean.LockListBean;
import com.bralevan.merclock.db.DbHelper;
import com.bralevan.merclock.ui.LockNumUI;
import com.bralevan.merclock.ui.LockPatternUI;
import com.bralevan.merclock.utils.DataUtil;
import com.bralevan.merclock.utils.ForegroundAppUtil;

import java.util.ArrayList;
import java.util.List;

/*
 前台服务：轮询当前前台应用，如果它在加锁名单里，就弹出解锁的Activity。
 */
public class LockService extends Service {
    /**
     * Written on the main thread and read by the polling thread, hence volatile; once false the
     * loop stops at its next check.
     */
    private volatile boolean isWatch;
    /**
     * Used only by the polling thread to skip polls where the front activity has not changed.
     */
    private String lastActivityName;
    private NotificationManager notificationManager;
    /**
     * Used both to create the channel and on the notification, so the two must stay equal for the
     * notification to post on Android 8.0 and later.
     */
    private String notificationId = "channelId";
    private String notificationName = "channelName";
    private MyContentObserver mContentObserver;
    /**
     * Rebuilt from the lock-list table by the polling thread on each change of front activity.
     */
    private List<String> mPacknameList = new ArrayList<>();
    private InnerReceiver mInnerReceiver;
    /**
     * The app just unlocked on a lock screen; it is not locked again until another app comes to
     * the front.
     */
    private volatile String mSkipPackagename;
    int num = 0;
    boolean isForground = true;

    private Notification getNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("用心保障您的隐私安全");

        // Channels exist only from Android 8.0, so the channel id is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        return builder.build();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Called after the channel is created so the notification can be posted; it keeps the
        // service in the foreground.
        startForeground(1, getNotification());
        isWatch = true;
        // Starting value compared with foreground names. After a lock screen is started,
        // lastActivityName is set back to this value so the next poll checks again.
        lastActivityName = "com.lock.applock";
        mInnerReceiver = new InnerReceiver();
        // Registered through LocalBroadcastManager, so only broadcasts sent within this app's
        // process arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mInnerReceiver, new IntentFilter(Constant.ACTION_UNLOCKED));
        // Started last, after lastActivityName and the receiver are ready, because the thread
        // relies on both.
        watchUsageEvents();
    }

    /**
     * Polls once a second on a background thread while isWatch is true. It starts a lock screen
     * only when the foreground activity changed and the foreground process is in the lock list
     * and was not just unlocked.
     */
    private void watchUsageEvents() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isWatch) {
                    try {
                        // Sleeping first makes the first check run one second after start; an
                        // interrupt is only logged and the loop goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String currentActivityName = ForegroundAppUtil.getForegroundActivityName(getApplicationContext());
                    Log.e("kkkk", "11run: "+currentActivityName+"--"+isWatch+"---"+lastActivityName);
                    // An app staying in front triggers one check, not one per second, because
                    // unchanged names are skipped here.
                    if(lastActivityName.equals(currentActivityName)||!isWatch){
                        continue;
                    }
                    // Recorded before the lookup so later polls skip this activity unless a lock
                    // screen is started below.
                    lastActivityName=currentActivityName;
                    //查询需要加锁得集合
                    List<LockListBean> list = DbHelper.getDbHelper().queryAll();
                    mPacknameList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        mPacknameList.add(list.get(i).getPackagename());
                    }
                    //获取前台进程名
                    String foregroundProcessName = ProcessUtils.getForegroundProcessName();
                    Log.i("kkkk", "foregroundProcessName:" + foregroundProcessName);
                    // Another app in front, other than this app's own lock screen, ends the skip.
                    if (!getPackageName().equals(foregroundProcessName) && !TextUtils.equals(foregroundProcessName, mSkipPackagename)) {
                        mSkipPackagename = null;
                    }
                    // contains succeeds only for a non-null name, so the equals call after it
                    // cannot hit null.
                    if (mPacknameList.contains(foregroundProcessName) && !foregroundProcessName.equals(mSkipPackagename)) {
                        // The saved lock type picks the screen: "num" opens LockNumUI and
                        // "pattern" opens LockPatternUI.
                        String lockType = DataUtil.getStringData(Constant.LOCK_TYPE, null);
                        Intent intent = new Intent();

                        switch (lockType) {
                            case "num":
                                intent.setClass(getApplicationContext(), LockNumUI.class);
                                break;
                            case "pattern":
                                intent.setClass(getApplicationContext(), LockPatternUI.class);
                                break;
                        }

                        // A service has no task of its own, so starting an activity from it needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The lock screen sends this package back in the ACTION_UNLOCKED
                        // broadcast, which sets the skip.
                        intent.putExtra("packagename", foregroundProcessName);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "second");
                        bundle.putString("from", "third");
                        intent.putExtras(bundle);
                        startActivity(intent);
                        lastActivityName = "com.lock.applock";
                    }

                }
            }
        }).start();
    }

    private void watch() {
        new Thread() {
            @Override
            public void run() {
                List<LockListBean> list = DbHelper.getDbHelper().queryAll();
                for (int i = 0; i < list.size(); i++) {
                    mPacknameList.add(list.get(i).getPackagename());
                }
                Log.e("kkkk", "111run: " + mPacknameList.toString());
                while (isWatch) {
                    //Android5.0之前
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);
                    String packageName = info.topActivity.getPackageName();
                    getRunningApp();

                    if (mPacknameList.contains(packageName)) {
                        //跳过已解锁的应用
                        if (!packageName.equals(mSkipPackagename)) {
                            Intent intent = new Intent(getApplicationContext(), LockNumUI.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("packagename", packageName);
                            startActivity(intent);
                        }

                    }

                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
    }

    public void getRunningApp() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
            // 后台进程名称
            String processNames = appProcessInfo.processName;
            // 获得运行在该进程里的所有应用程序包
            String packageNames[] = appProcessInfo.pkgList;

            Log.e("kkkk", "getRunningApp: "+ processNames);

            int importance = appProcessInfo.importance;
            if (importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                for (String pkg : packageNames) {

                    activityManager.killBackgroundProcesses(pkg);

                }
            }
        }


    }

    @Override
    public void onDestroy() {
        // Clearing the flag ends the polling loop at its next check; the receiver and observer are
        // unregistered only when they were created.
        isWatch = false;
        if (mInnerReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mInnerReceiver);
        }
        if (mContentObserver != null) {
            getContentResolver().unregisterContentObserver(mContentObserver);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the main thread and overwrites mSkipPackagename with the unlocked package; the field
     * is volatile, so the polling thread sees the new value on its next pass. A broadcast without
     * the extra sets it to null, which clears any skip.
     */
    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mSkipPackagename = intent.getStringExtra("packagename");
            Log.e("kkkk", "onReceive: "+mSkipPackagename);
        }
    }


    class MyContentObserver extends ContentObserver {
        public MyContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            new Thread() {
                @Override
                public void run() {
                    List<LockListBean> list = DbHelper.getDbHelper().queryAll();
                    for (int i = 0; i < list.size(); i++) {
                        mPacknameList.add(list.get(i).getPackagename());
                    }
                    Log.e("kkkk", "run: " + mPacknameList.toString());
                }
            }.start();
            super.onChange(selfChange);
        }
    }
}
