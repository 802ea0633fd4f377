/*
 * Exercises the database helpers directly on the test app's storage: the app list, the lock list,
 * photo folders and their entries. Each test writes through one helper and reads back through the
 * same or a related one. The folder checks show that inserts and deletes made through
 * FolderDetailHelper change the count that PhotoDbHelper reports.
 */
package com.bralevan.merclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralevan.merclock.bean.AppInfo;
import com.bralevan.merclock.bean.FolderDetailBean;
import com.bralevan.merclock.bean.LockListBean;
import com.bralevan.merclock.bean.PhotoFolderBean;
import com.bralevan.merclock.db.AppDbHelper;
import com.bralevan.merclock.db.DbHelper;
import com.bralevan.merclock.db.FolderDetailHelper;
import com.bralevan.merclock.db.PhotoDbHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The db helpers that the app list, the lock service and the safety box rest on.
 */
public class DbHelpersTest extends AppTest {

    @Test
    public void appListIsReplacedWholeAndLockListKeepsItsRows() {
        AppDbHelper apps = AppDbHelper.getAppDbHelper();
        apps.insertAll(Arrays.asList(new AppInfo(null, " ", "A", "a.pkg"), new AppInfo(null, " ", "B", "b.pkg")));
        // The second insertAll replaces the stored list rather than adding to it, so only c.pkg
        // may remain.
        apps.insertAll(Collections.singletonList(new AppInfo(null, " ", "C", "c.pkg")));
        List<AppInfo> stored = apps.queryAll();
        assertEquals(1, stored.size());
        assertEquals("c.pkg", stored.get(0).getPackageName());

        DbHelper locks = DbHelper.getDbHelper();
        LockListBean first = lock("x.pkg");
        locks.insert(first);
        locks.insert(lock("y.pkg"));
        // delete is given the same bean object that was inserted, and y.pkg, inserted separately,
        // must be the only row left.
        locks.delete(first);
        List<LockListBean> left = locks.queryAll();
        assertEquals(1, left.size());
        assertEquals("y.pkg", left.get(0).getPackagename());
    }

    @Test
    public void folderCountFollowsItsEntriesAndDeletingAFolderKeepsOthers() {
        PhotoDbHelper folders = PhotoDbHelper.getPhotoDbHelper();
        PhotoFolderBean mine = folder("mine");
        PhotoFolderBean other = folder("other");
        folders.insert(mine);
        folders.insert(other);
        // The id is read after insert, which has set it on the bean; the folder and detail helpers
        // take it as a string.
        String mineId = mine.getId() + "";
        assertEquals("mine", folders.queryId(mineId).get(0).getName());

        FolderDetailHelper details = FolderDetailHelper.getDetailHelper();
        // Two entries go to mine and one to other, so mine's count of 2 also shows that other's
        // entry is not counted in it.
        details.insertAll(Arrays.asList(entry("/a.jpg", mineId), entry("/b.jpg", mineId)), mineId);
        details.insertAll(Collections.singletonList(entry("/c.jpg", other.getId() + "")), other.getId() + "");
        assertEquals(2, folders.queryId(mineId).get(0).getCount());

        Long firstEntry = details.queryId(mine.getId()).get(0).getId();
        // deleteById also takes the folder id, and mine's count drops from 2 to 1.
        details.deleteById(firstEntry, mineId);
        assertEquals(1, folders.queryId(mineId).get(0).getCount());

        // deleteFolder must remove only mine's entries; other's single entry is still found.
        details.deleteFolder(mine.getId());
        assertTrue(details.queryId(mine.getId()).isEmpty());
        assertEquals(1, details.queryId(other.getId()).size());
    }

    private static LockListBean lock(String packageName) {
        LockListBean bean = new LockListBean();
        bean.setPackagename(packageName);
        return bean;
    }

    private static PhotoFolderBean folder(String name) {
        PhotoFolderBean bean = new PhotoFolderBean();
        bean.setName(name);
        bean.setType(1);
        return bean;
    }

    private static FolderDetailBean entry(String path, String folderId) {
        FolderDetailBean bean = new FolderDetailBean();
        bean.setPath(path);
        bean.setFolderId(folderId);
        return bean;
    }
}
