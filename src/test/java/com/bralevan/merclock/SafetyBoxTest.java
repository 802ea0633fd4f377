/*
 * Drives the safety box through its screens under Robolectric: the folder list reached from the
 * main screen, one folder's file grid, and one photo's screen. Folders are seeded through
 * PhotoDbHelper or typed into dialogs, and files arrive as a faked gallery result delivered to the
 * grid. Checks read the database back through a freshly built helper, and also look at the rows a
 * laid-out RecyclerView shows, at toasts and dialogs, and at the intents each screen starts. The
 * gallery's click timer is reset before each pick, and rows lays a list out before counting it.
 */
package com.bralevan.merclock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevan.merclock.bean.FolderDetailBean;
import com.bralevan.merclock.bean.PhotoFolderBean;
import com.bralevan.merclock.db.FolderDetailHelper;
import com.bralevan.merclock.db.PhotoDbHelper;
import com.bralevan.merclock.ui.PhotoDetailUI;
import com.bralevan.merclock.ui.SafetyBoxDetailUI;
import com.bralevan.merclock.ui.SafetyBoxUI;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowToast;

/**
 * The safety box's folders, a folder's files picked in the gallery, one photo.
 */
public class SafetyBoxTest extends AppTest {

    @Test
    public void foldersAreAddedPerTabCountedRenamedAndDeleted() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tap(view(main, R.id.iv_lock));
        // Tapping iv_lock on the main screen must start SafetyBoxUI; the controller is kept so the
        // screen can be destroyed at the end.
        ActivityController<SafetyBoxUI> leave = Robolectric.buildActivity(SafetyBoxUI.class, nextStarted(main)).setup();
        SafetyBoxUI box = leave.get();
        tap(view(box, R.id.iv_add));
        // Confirming with the name left empty shows a toast and leaves the dialog open, so enter
        // can fill in the same dialog.
        tap(dialogView(R.id.tv_confirm));
        assertEquals("文件夹名不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        enter("Pics");

        tap(view(box, R.id.tv_video));
        // The video tab shows its empty text even though Pics exists, because Pics is not a video
        // folder.
        assertEquals(View.VISIBLE, view(box, R.id.tv_empty).getVisibility());
        tap(view(box, R.id.iv_add));
        enter("Clips");
        // The total counts folders across both tabs: Pics and Clips make 2.
        assertEquals("隐私保护数据2条", ((TextView) view(box, R.id.tv_total)).getText().toString());
        assertEquals("Clips", names(box, R.id.mrv_video_folder));
        // The restore choice in a folder's menu opens a name dialog that renames that folder, here
        // Clips to Reels, without adding a new one.
        more(box, R.id.mrv_video_folder, R.id.checkbox_restore);
        enter("Reels");
        assertEquals("Reels", names(box, R.id.mrv_video_folder));

        tap(view(box, R.id.tv_photo));
        assertEquals("Pics", names(box, R.id.mrv_picture_folder));
        // Deleting Pics drops the total to 1 and leaves the picture tab empty.
        more(box, R.id.mrv_picture_folder, R.id.checkbox_delete);
        assertEquals("隐私保护数据1条", ((TextView) view(box, R.id.tv_total)).getText().toString());
        assertEquals(View.VISIBLE, view(box, R.id.tv_empty).getVisibility());
        // Only the renamed video folder is left in the database, with type 2, while picture
        // folders are stored with type 1.
        List<PhotoFolderBean> folders = stored().query();
        assertEquals(1, folders.size());
        assertEquals("Reels", folders.get(0).getName());
        assertEquals(2, folders.get(0).getType());

        // Destroying the screen must unregister it from EventBus.
        leave.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(box));
    }

    @Test
    public void pickedFilesAreStoredCountedShownAndOpenOne() throws Exception {
        // The seeded folder has type 1, so it appears as the first row of the picture list.
        Long id = folder();
        SafetyBoxUI box = Robolectric.setupActivity(SafetyBoxUI.class);
        tap(rows(box, R.id.mrv_picture_folder).get(0));
        Intent open = nextStarted(box);
        assertEquals(1, open.getIntExtra("type", 0));
        SafetyBoxDetailUI detail = Robolectric.buildActivity(SafetyBoxDetailUI.class, open).setup().get();
        // The folder has no files yet, so the grid shows its empty text.
        assertEquals(View.VISIBLE, view(detail, R.id.tv_empty).getVisibility());

        pick(detail, "/sdcard/DCIM/a.jpg");
        List<FolderDetailBean> files = FolderDetailHelper.getDetailHelper().queryId(id);
        assertEquals(1, files.size());
        assertEquals("/sdcard/DCIM/a.jpg", files.get(0).getPath());
        // The folder's stored count follows the files added to it.
        assertEquals(1, count(id));
        tap(rows(detail, R.id.mrv_detail).get(0));
        Intent photo = nextStarted(detail);
        assertEquals(PhotoDetailUI.class.getName(), photo.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/a.jpg", photo.getStringExtra("path"));
        // The photo screen receives the file's path and row id, plus the folder id as a string.
        assertEquals((long) files.get(0).getId(), photo.getLongExtra("id", 0));
        assertEquals(id + "", photo.getStringExtra("folderId"));
    }

    @Test
    public void aSecondPickOnTheSameScreenStoresOnlyItsOwnFiles() throws Exception {
        Long id = folder();
        SafetyBoxDetailUI detail = detail(id);
        pick(detail, "/sdcard/a.jpg");
        pick(detail, "/sdcard/b.jpg");
        // A total of 2 rather than 3 shows that the second pick stored only b.jpg and did not
        // store a.jpg again.
        assertEquals(2, FolderDetailHelper.getDetailHelper().queryId(id).size());
        assertEquals(2, count(id));
        assertEquals(2, rows(detail, R.id.mrv_detail).size());
    }

    @Test
    public void deleteRemovesFromAppAndMediaStoreRecoverFromAppOnly() throws Exception {
        Long id = folder();
        SafetyBoxDetailUI detail = detail(id);
        // No media provider here: the resolver records what the app deletes from the media store.
        ShadowContentResolver.registerProviderInternal("media", null);
        pick(detail, "/sdcard/a.jpg", "/sdcard/b.jpg");

        PhotoDetailUI photo = openPhoto(detail, R.id.tv_delete, "确认");
        assertTrue(photo.isFinishing());
        List<DeleteStatement> deletes = shadowOf(photo.getContentResolver()).getDeleteStatements();
        // Exactly one delete goes to external images, matching the DATA column against the deleted
        // file's path.
        assertEquals(1, deletes.size());
        assertEquals(Images.Media.EXTERNAL_CONTENT_URI, deletes.get(0).getUri());
        assertEquals(Images.Media.DATA + "=?", deletes.get(0).getWhere());
        assertArrayEquals(new String[]{"/sdcard/a.jpg"}, deletes.get(0).getSelectionArgs());
        assertEquals("/sdcard/b.jpg", FolderDetailHelper.getDetailHelper().queryId(id).get(0).getPath());
        assertEquals(1, count(id));
        assertEquals(1, rows(detail, R.id.mrv_detail).size());

        // Recovering b.jpg removes it from the folder and the grid but deletes nothing from the
        // media store, as the delete count stays at 1.
        photo = openPhoto(detail, R.id.tv_recover, "确定");
        assertTrue(photo.isFinishing());
        assertEquals(1, deletes.size());
        assertEquals(0, FolderDetailHelper.getDetailHelper().queryId(id).size());
        assertEquals(0, count(id));
        assertEquals(0, rows(detail, R.id.mrv_detail).size());
    }

    /**
     * Seeds one picture folder named F; insert fills in the id that is returned.
     */
    private static Long folder() {
        PhotoFolderBean folder = new PhotoFolderBean();
        folder.setName("F");
        folder.setType(1);
        PhotoDbHelper.getPhotoDbHelper().insert(folder);
        return folder.getId();
    }

    /** The folders as stored, read as a restarted app does (greenDAO caches what it wrote). */
    private static PhotoDbHelper stored() throws Exception {
        // Clearing the singleton makes getPhotoDbHelper build a new helper, so its queries see
        // only what was written to the database.
        setStatic(PhotoDbHelper.class, "photoDbHelper", null);
        return PhotoDbHelper.getPhotoDbHelper();
    }

    private static int count(Long id) throws Exception {
        // queryId takes the id as a string; the count is the folder's own stored field, read fresh
        // after every change.
        return stored().queryId(id + "").get(0).getCount();
    }

    private static SafetyBoxDetailUI detail(Long id) {
        // Opens a picture folder's grid with the same extras the box sends: type 1 and the folder
        // id as a string.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SafetyBoxDetailUI.class)
                .putExtra("type", 1).putExtra("folderId", id + "");
        return Robolectric.buildActivity(SafetyBoxDetailUI.class, open).setup().get();
    }

    /**
     * Picks the files in the gallery, as long after any earlier pick as a user takes (the gallery
     * ignores a pick within 800 ms of the last one, timed on the real clock in a static).
     */
    private static void pick(SafetyBoxDetailUI detail, String... paths) throws Exception {
        // Without this reset, a second pick in the same test would fall within 800 ms and the tap
        // would open no gallery.
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        tap(view(detail, R.id.iv_add));
        // The tap must start the gallery for a result with request code 188; the fake result below
        // is delivered against this same intent, so that code reaches the grid.
        IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(188, gallery.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            picked.add(media);
        }
        // The gallery hands back the picked LocalMedia list under this key; only each path is set.
        Intent data = new Intent().putParcelableArrayListExtra("extra_result_media", picked);
        shadowOf(detail).receiveResult(gallery.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Opens the grid's first photo, taps the action and confirms it with the given button. */
    private static PhotoDetailUI openPhoto(SafetyBoxDetailUI detail, int action, String confirm) {
        // Row 0 is the earliest file still in the folder: a.jpg first, then b.jpg once a.jpg is
        // gone.
        tap(rows(detail, R.id.mrv_detail).get(0));
        PhotoDetailUI photo = Robolectric.buildActivity(PhotoDetailUI.class, nextStarted(detail)).setup().get();
        tap(view(photo, action));
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // The button text tells the delete confirmation apart from the recover one, so opening the
        // wrong dialog fails here.
        assertEquals(confirm, ok.getText().toString());
        tap(ok);
        return photo;
    }

    /** Types the name into the dialog shown and confirms it. */
    private static void enter(String name) {
        ((EditText) dialogView(R.id.edt_name)).setText(name);
        tap(dialogView(R.id.tv_confirm));
    }

    /** Taps "more" on the list's first folder, ticks the choice and confirms. */
    private static void more(SafetyBoxUI box, int list, int choice) {
        // Each folder row has its own more button; the first row's button is used.
        tap(rows(box, list).get(0).findViewById(R.id.iv_more));
        tap(dialogView(choice));
        tap(dialogView(R.id.tv_confirm));
    }

    /** The rows a list shows, laid out on a phone-sized screen. */
    private static List<View> rows(Activity activity, int id) {
        RecyclerView list = view(activity, id);
        // A RecyclerView adds its child rows only when laid out, so it is measured and laid out at
        // exactly 1080 by 1920 before its children are read.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // A list on the hidden tab gives no rows, since isShown is false when it or any parent is
        // hidden.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String names(Activity activity, int id) {
        List<String> names = new ArrayList<>();
        for (View row : rows(activity, id)) {
            names.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        // Names are joined by commas, so a single name with no comma means the list shows exactly
        // one row.
        return String.join(",", names);
    }
}
