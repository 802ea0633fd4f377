/*
 * Keeps one greenDAO session over the app.db SQLite file and reaches the AppInfo table through the
 * AppInfoDao it holds. getAppDbHelper builds the single instance on first call. The constructor
 * opens the database writable, so MyApplication's application must exist first.
 */
package com.bralevan.merclock.db;

import android.database.sqlite.SQLiteDatabase;

import com.bralevan.merclock.AppInfoDao;
import com.bralevan.merclock.DaoMaster;
import com.bralevan.merclock.DaoSession;
import com.bralevan.merclock.api.MyApplication;
import com.bralevan.merclock.bean.AppInfo;

import java.util.List;

public class AppDbHelper {
    public static AppDbHelper appDbHelper;
    private final AppInfoDao appInfoDao;

    private AppDbHelper() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(MyApplication.getApplication(), "app.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        appInfoDao = session.getAppInfoDao();
    }

    public static AppDbHelper getAppDbHelper() {
        if (appDbHelper == null) {
            // Locks on DbHelper.class, the same monitor the other helpers use, so their first
            // creations run one at a time.
            synchronized (DbHelper.class) {
                if (appDbHelper == null) {
                    appDbHelper = new AppDbHelper();
                }
            }
        }
        return appDbHelper;
    }



    /**
     * A null list leaves the table as it is; otherwise every row is deleted and the list is
     * inserted in one transaction, so the table ends up holding just that list.
     */
    public void insertAll(List<AppInfo> list) {
        if(list!=null){
            appInfoDao.deleteAll();
            appInfoDao.insertInTx(list);
        }
    }

    public void insert(AppInfo appInfo) {
        appInfoDao.insert(appInfo);

    }

    /**
     * Only the bean's id is used to pick the row.
     */
    public void delete(AppInfo appInfo) {
        appInfoDao.deleteByKey(appInfo.getId());
    }



    public List<AppInfo> queryAll() {
        return appInfoDao.queryBuilder().list();
    }

}
