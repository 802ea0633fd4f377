/*
 * Stores FolderDetailBean rows in detail.db, each tied to a folder through its FolderId column,
 * and keeps the count on the matching PhotoFolderBean in photo.db in step. insertAll and
 * deleteById change the detail rows first, then count the folder's rows again and write that count
 * back through PhotoDbHelper, so the folder row must already exist. deleteFolder removes a
 * folder's rows but leaves its stored count unchanged. getDetailHelper hands out one shared
 * instance.
 */
package com.bralevan.merclock.db;

import android.database.sqlite.SQLiteDatabase;

import com.bralevan.merclock.DaoMaster;
import com.bralevan.merclock.DaoSession;
import com.bralevan.merclock.FolderDetailBeanDao;
import com.bralevan.merclock.api.MyApplication;
import com.bralevan.merclock.bean.FolderDetailBean;
import com.bralevan.merclock.bean.PhotoFolderBean;

import java.util.List;

public class FolderDetailHelper {
    private final FolderDetailBeanDao detailBeanDao;

    public FolderDetailHelper() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(MyApplication.getApplication(), "detail.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        detailBeanDao = session.getFolderDetailBeanDao();
    }

    private static FolderDetailHelper detailHelper;

    public static FolderDetailHelper getDetailHelper() {
        if (detailHelper == null) {
            synchronized (DbHelper.class) {
                if (detailHelper == null) {
                    detailHelper = new FolderDetailHelper();
                }
            }
        }
        return detailHelper;
    }

    public void insertAll(List<FolderDetailBean> list, String folderId) {
        detailBeanDao.insertInTx(list);
        List<PhotoFolderBean> dbHelperList = PhotoDbHelper.getPhotoDbHelper().queryId(folderId);
        List<FolderDetailBean> dbs = getDetailHelper().queryId(Long.valueOf(folderId));
        // folderId must parse as a Long and match a folder: a non-numeric id throws
        // NumberFormatException and a missing folder makes get(0) throw IndexOutOfBoundsException.
        // Example: a folder holding 3 rows gets 2 more, the query returns 5 and its count becomes
        // 5.
        dbHelperList.get(0).setCount(dbs.size());
        PhotoDbHelper.getPhotoDbHelper().updateAll(dbHelperList);
    }

    public void deleteFolder(Long folderId) {
        List<FolderDetailBean> dbs = getDetailHelper().queryId(folderId);
        if (dbs != null) {
            detailBeanDao.deleteInTx(dbs);
        }
    }

    public List<FolderDetailBean> queryId(Long id) {
        return detailBeanDao.queryBuilder().where(FolderDetailBeanDao.Properties.FolderId.eq(id)).list();
    }

    public List<FolderDetailBean> queryAll() {
        return detailBeanDao.queryBuilder().list();
    }

    public void deleteById(Long id, String folderId) {
        detailBeanDao.deleteByKey(id);
        List<PhotoFolderBean> dbHelperList = PhotoDbHelper.getPhotoDbHelper().queryId(folderId);
        List<FolderDetailBean> dbs = getDetailHelper().queryId(Long.valueOf(folderId));
        // Counted after the delete, so a folder with 4 rows is stored as 3.
        dbHelperList.get(0).setCount(dbs.size());
        PhotoDbHelper.getPhotoDbHelper().updateAll(dbHelperList);
    }
}
