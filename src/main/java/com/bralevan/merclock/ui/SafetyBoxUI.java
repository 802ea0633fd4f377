/*
 * Lists the safety box folders stored through PhotoDbHelper on two tabs, pictures (type 1) and
 * videos (type 2), with a count of all folders. The type field holds the current tab: tab clicks
 * set it and reload, onResume reloads it, and new folders, detail launches and posted events carry
 * it. Tapping a folder opens SafetyBoxDetailUI with that type and the folder id, and the folder's
 * more button opens a dialog to delete or rename it. Every delete, rename and add posts an
 * EventRefreshBean, and getData answers by recounting and reloading the list for the event's type.
 */
package com.bralevan.merclock.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.R;
import com.bralevan.merclock.adapter.SafetyFolderAdapter;
import com.bralevan.merclock.adapter.VideoFolderAdapter;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.EventRefreshBean;
import com.bralevan.merclock.bean.PhotoFolderBean;
import com.bralevan.merclock.db.PhotoDbHelper;
import com.bralevan.merclock.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafetyBoxUI extends SuperActivity {


    /**
     * Recreated on every initVideoAdapter call over the videos list.
     */
    private VideoFolderAdapter videoAdapter;
    private SafetyFolderAdapter folderAdapter;
    /**
     * Current tab, 1 for pictures and 2 for videos; the screen starts on pictures.
     */
    private int type = 1;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.mrv_video_folder)
    RecyclerView mrvVideoFolder;
    @BindView(R.id.mrv_picture_folder)
    RecyclerView mrvPictureFolder;
    /**
     * Shared by both tabs, so it reflects whichever list was loaded last.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Reused across reloads: cleared and refilled in place, then reversed.
     */
    private List<PhotoFolderBean> videos = new ArrayList<>();
    private List<PhotoFolderBean> pictures = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_box;
    }

    @Override
    public void initView() {

    }


    @Override
    public void initData() {
        // Pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initPictureAdapter();
        List<PhotoFolderBean> results = PhotoDbHelper.getPhotoDbHelper().query();
        // Counts folders of both types: with 3 picture folders and 2 video folders the text shows
        // 5.
        tvTotal.setText("隐私保护数据" + results.size() + "条");
    }

    /**
     * Reloads by the event's type, not by the current tab, so an event of type 2 rebuilds the
     * video list even while pictures are shown. Any other type updates only the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(EventRefreshBean bean) {
        List<PhotoFolderBean> results = PhotoDbHelper.getPhotoDbHelper().query();
        tvTotal.setText("隐私保护数据" + results.size() + "条");
        switch (bean.getType()) {
            case 1:
                initPictureAdapter();
                break;
            case 2:
                initVideoAdapter();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        switch (type) {
            case 1:
                initPictureAdapter();
                break;
            case 2:
                initVideoAdapter();
                break;
        }

    }

    /**
     * Filters the whole folder table to type 2 on each call and builds a new adapter over the same
     * videos list.
     */
    private void initVideoAdapter() {
        if (videos != null) {
            videos.clear();
        }
        List<PhotoFolderBean> beans = PhotoDbHelper.getPhotoDbHelper().query();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getType() == 2) {
                videos.add(beans.get(i));
            }
        }
        if (videos.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            mrvVideoFolder.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            mrvVideoFolder.setVisibility(View.VISIBLE);
        }
        // Shows the query result back to front, so rows A, B, C appear as C, B, A. Positions in
        // the click handlers refer to this reversed order.
        Collections.reverse(videos);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mrvVideoFolder.setLayoutManager(manager);
        videoAdapter = new VideoFolderAdapter(this, videos);
        mrvVideoFolder.setAdapter(videoAdapter);
        videoAdapter.setOnItemClick(new VideoFolderAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Passes videos itself so the dialog acts on the row at the clicked position.
                initMoreDialog(position, videos);
            }
        });
        videoAdapter.setOnItem(new VideoFolderAdapter.OnItem() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                // Carries the current tab, which the detail screen uses to choose image or video
                // picking.
                bundle.putInt("type", type);
                // The folder id goes as a string, and the detail screen compares it as text
                // against each row's folder id.
                bundle.putString("folderId", videos.get(position).getId() + "");
                startActivity(SafetyBoxDetailUI.class, bundle);
            }
        });
    }

    /**
     * Same steps as initVideoAdapter, for type 1 folders and the pictures list.
     */
    private void initPictureAdapter() {
        if (pictures != null) {
            pictures.clear();
        }
        List<PhotoFolderBean> beans = PhotoDbHelper.getPhotoDbHelper().query();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getType() == 1) {
                pictures.add(beans.get(i));
            }
        }
        if (pictures.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            mrvPictureFolder.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            mrvPictureFolder.setVisibility(View.VISIBLE);
        }
        Collections.reverse(pictures);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mrvPictureFolder.setLayoutManager(manager);
        folderAdapter = new SafetyFolderAdapter(this, pictures);
        mrvPictureFolder.setAdapter(folderAdapter);
        folderAdapter.setOnItemClick(new SafetyFolderAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                initMoreDialog(position, pictures);
            }
        });
        folderAdapter.setOnItem(new SafetyFolderAdapter.OnItem() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("folderId", pictures.get(position).getId() + "");
                startActivity(SafetyBoxDetailUI.class, bundle);
            }
        });
    }

    /**
     * Offers restore (rename) or delete for the folder at position in list. Checking one box
     * unchecks the other, so at most one action runs; with neither checked, confirm only closes
     * the dialog.
     */
    private void initMoreDialog(int position, List<PhotoFolderBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        // Inflated without a parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.item_more_set, null);
        CheckBox checkbox_restore = view.findViewById(R.id.checkbox_restore);
        CheckBox checkbox_delete = view.findViewById(R.id.checkbox_delete);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean isDelete = checkbox_delete.isChecked();
                boolean isRestore = checkbox_restore.isChecked();
                if (isDelete) {
                    // Builds a fresh bean with the selected folder's name, type and id and hands
                    // it to delete.
                    PhotoFolderBean folderBean = new PhotoFolderBean();
                    folderBean.setName(list.get(position).getName());
                    folderBean.setType(list.get(position).getType());
                    folderBean.setId(list.get(position).getId());
                    PhotoDbHelper.getPhotoDbHelper().delete(folderBean);
                    // Carries the deleted folder's id. SafetyBoxDetailUI's handler passes that id
                    // to FolderDetailHelper.deleteFolder, and getData here reloads the current
                    // type's list.
                    EventBus.getDefault().post(new EventRefreshBean(type, list.get(position).getId()));
                }
                if (isRestore) {
                    initRestoreDialog(position, list);
                }
            }
        });
        checkbox_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting a CompoundButton to its current state does not call the listener again,
                // so this line does not recurse. Unchecking the other box runs that box's listener
                // once, with false.
                checkbox_delete.setChecked(isChecked);
                if (isChecked == true) {
                    checkbox_restore.setChecked(false);
                }
            }
        });
        checkbox_restore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkbox_restore.setChecked(isChecked);
                if (isChecked == true) {
                    checkbox_delete.setChecked(false);
                }
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Renames the folder at position in list: the bean is taken from the list, renamed in place
     * and passed to update.
     */
    private void initRestoreDialog(int position, List<PhotoFolderBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_restore_name, null);
        EditText edt_name = view.findViewById(R.id.edt_name);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The trimmed text is saved as it is; no emptiness check is made here, unlike in
                // the add dialog.
                String str_name = edt_name.getText().toString().trim();
                PhotoFolderBean bean = list.get(position);
                bean.setName(str_name);
                PhotoDbHelper.getPhotoDbHelper().update(bean);
                EventBus.getDefault().post(new EventRefreshBean(type, list.get(position).getId()));
            }
        });
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Gives the first label the selected color resource and the second the unselected one.
     */
    public void setText(TextView selected, TextView unselected) {
        selected.setTextColor(getResources().getColor(R.color.color1E68FF));
        unselected.setTextColor(getResources().getColor(R.color.color666666));
    }

    @OnClick({R.id.tv_video, R.id.tv_photo, R.id.iv_add, R.id.lt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                // type is set before the reload, so later detail launches, new folders and events
                // use the video tab.
                type = 2;
                mrvVideoFolder.setVisibility(View.VISIBLE);
                mrvPictureFolder.setVisibility(View.GONE);
                initVideoAdapter();
                setText(tvVideo, tvPhoto);
                break;
            case R.id.tv_photo:
                type = 1;
                mrvVideoFolder.setVisibility(View.GONE);
                mrvPictureFolder.setVisibility(View.VISIBLE);
                initPictureAdapter();
                setText( tvPhoto,tvVideo);
                break;
            case R.id.iv_add:
                // Opens the dialog for a new folder of the current tab's type.
                initDialog();
                break;
            case R.id.lt_back:
                finish();
                break;
        }
    }

    /**
     * Adds a folder of the current type. An empty or whitespace-only name shows a toast and leaves
     * the dialog open. Otherwise the dialog closes, the folder is inserted, and an event with a
     * null id is posted so that getData recounts and reloads that tab.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_addfolder_dialog, null);
        EditText edt_name = view.findViewById(R.id.edt_name);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edt_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showMessage(activity, "文件夹名不能为空！");
                    return;
                } else {
                    dialog.dismiss();
                    PhotoFolderBean folderBean = new PhotoFolderBean();
                    folderBean.setName(name);
                    // No id is set here; the bean is inserted with only its name and type.
                    folderBean.setType(type);
                    PhotoDbHelper.getPhotoDbHelper().insert(folderBean);
                    EventBus.getDefault().post(new EventRefreshBean(type, null));
                }


            }
        });
        dialog.setView(view);
        dialog.show();
    }
}
