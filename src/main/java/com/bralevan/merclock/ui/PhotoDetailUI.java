/*
 * Shows one stored photo passed in by extras. The user can either delete it from the app and the
 * device gallery, or only remove it from the app. Both actions delete the record through
 * FolderDetailHelper, post a PhotoMsgBean on the default EventBus and finish. Deleting also
 * removes the MediaStore row whose file path matches and asks the media scanner to rescan that
 * path.
 */
package com.bralevan.merclock.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.PhotoMsgBean;
import com.bralevan.merclock.db.FolderDetailHelper;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PhotoDetailUI extends SuperActivity {

    @BindView(R.id.lt_back)
    LinearLayout ltBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_recover)
    TextView tvRecover;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * id, path and folderId come from the extras and are used only by the dialog actions.
     */
    private long id;
    private String path;
    private String folderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();

        // Without extras nothing is loaded, id stays 0 and path stays null.
        if (extras != null) {
            String url = extras.getString("url");
            id = extras.getLong("id");
            path = extras.getString("path");
            folderId = extras.getString("folderId");
            // Glide loads the image asynchronously into ivCover, tied to this activity's
            // lifecycle.
            Glide.with(this).load(url).into(ivCover);
        }
    }

    @OnClick({R.id.lt_back, R.id.tv_delete, R.id.tv_recover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_back:
                finish();
                break;
            case R.id.tv_delete:
                new AlertDialog.Builder(this)
                        .setMessage("该图片在我们应用中删除，在相册中也删除")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The record is removed before the event is posted, so any
                                // subscriber that reloads on the event sees the photo gone.
                                FolderDetailHelper.getDetailHelper().deleteById(id, folderId);
                                deletePicture(path);
                                EventBus.getDefault().post(new PhotoMsgBean());
                                dialogInterface.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.tv_recover:
                new AlertDialog.Builder(this)
                        .setMessage("该图片在我们应用中删除，在相册中展示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Only the app's record is removed; the MediaStore entry is left,
                                // so the picture stays in the gallery.
                                FolderDetailHelper.getDetailHelper().deleteById(id, folderId);
                                EventBus.getDefault().post(new PhotoMsgBean());
                                dialogInterface.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * Asks the system to re-index imagePath. On KitKat and later it scans the file directly and,
     * once the scan completes, broadcasts a scan request for the resulting content URI. On older
     * versions it broadcasts ACTION_MEDIA_MOUNTED for the parent folder, which makes the scanner
     * go over that folder again.
     */
    public static void updateMediaStore(
            final Context context, final String imagePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A null MIME type array lets the scanner infer the type from the file.
            MediaScannerConnection.scanFile(context,
                    new String[]{imagePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            final String parentFile = new File(imagePath).getParent();
            final File parent = new File(parentFile);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(parent.getAbsoluteFile())));
        }
    }

    /**
     * Deletes every external image row whose DATA column equals path, then rescans path so the
     * gallery reflects the change.
     */
    private void deletePicture(String path) {
        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?", new String[]{path});
        updateMediaStore(this, path);
    }
}
