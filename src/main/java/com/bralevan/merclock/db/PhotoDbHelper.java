/*
 * Wraps greenDAO access to the PhotoFolderBean table in photo.db behind one lazily built instance
 * returned by getPhotoDbHelper. FolderDetailHelper calls queryId and then updateAll after it
 * changes a folder's detail rows, to store that folder's new count.
 */
package com.bralevan.merclock.db;

import android.database.sqlite.SQLiteDatabase;

import com.bralevan.merclock.DaoMaster;
import com.bralevan.merclock.DaoSession;
import com.bralevan.merclock.PhotoFolderBeanDao;
import com.bralevan.merclock.api.MyApplication;
import com.bralevan.merclock.bean.PhotoFolderBean;

import java.util.List;

public class PhotoDbHelper {
    private final PhotoFolderBeanDao folderBeanDao;

    public PhotoDbHelper() {
        DaoMaster.DevOpenHelper devOpenHelper =
                new DaoMaster.DevOpenHelper(MyApplication.getApplication(), "photo.db");
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession session = daoMaster.newSession();
        folderBeanDao = session.getPhotoFolderBeanDao();
    }
    private static PhotoDbHelper photoDbHelper;

    public static PhotoDbHelper getPhotoDbHelper() {
        if (photoDbHelper == null) {
            synchronized (DbHelper.class) {
                if (photoDbHelper == null) {
                    photoDbHelper = new PhotoDbHelper();
                }
            }
        }
        return photoDbHelper;
    }

    public void insert(PhotoFolderBean folderBean) {
        folderBeanDao.insert(folderBean);

    }

    public List<PhotoFolderBean> query() {
        return folderBeanDao.queryBuilder().list();
    }
    /**
     * Matches the Id property against the given string; an id matching no folder gives an empty
     * list, and FolderDetailHelper takes the first result as the folder.
     */
    public List<PhotoFolderBean> queryId(String id) {
        return folderBeanDao.queryBuilder().where(PhotoFolderBeanDao.Properties.Id.eq(id)).list();
    }
    //批量更新
    public void updateAll(List<PhotoFolderBean> folderBeans) {
        // Writes every bean in the list in one transaction, finding each row by its id.
        folderBeanDao.updateInTx(folderBeans);
    }
    //单个更新
    public void update(PhotoFolderBean folderBean) {
        folderBeanDao.update(folderBean);
    }
    //按id删除
    public void delete(PhotoFolderBean folderBean) {
        folderBeanDao.deleteByKey(folderBean.getId());
    }
}
