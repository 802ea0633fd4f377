/*
 * Holds one greenDAO session over lock.db and its LockListBean table, the lock list that
 * LockService rereads on every change of front activity. getDbHelper creates the single instance
 * lazily, checking the field again inside the DbHelper.class lock so two threads cannot both
 * create it. Rows are added one at a time and deleted by id only.
 */
package com.bralevan.merclock.db;

import android.database.sqlite.SQLiteDatabase;

import com.bralevan.merclock.DaoMaster;
import com.bralevan.merclock.DaoSession;
import com.bralevan.merclock.LockListBeanDao;
import com.bralevan.merclock.api.MyApplication;
import com.bralevan.merclock.bean.LockListBean;

import java.util.List;

public class DbHelper {
    public static DbHelper dbHelper;
    private final LockListBeanDao listBeanDao;

    private DbHelper() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(MyApplication.getApplication(), "lock.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        listBeanDao = session.getLockListBeanDao();
    }

    public static DbHelper getDbHelper() {
        if (dbHelper == null) {
            synchronized (DbHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new DbHelper();
                }
            }
        }
        return dbHelper;
    }

    public void insert(LockListBean listBean) {
        listBeanDao.insert(listBean);

    }

    public void delete(LockListBean listBean) {
        listBeanDao.deleteByKey(listBean.getId());
    }

    /**
     * Returns every lock-list row; LockService takes the package name from each.
     */
    public List<LockListBean> queryAll() {
        return listBeanDao.queryBuilder().orderAsc().list();
    }

}
