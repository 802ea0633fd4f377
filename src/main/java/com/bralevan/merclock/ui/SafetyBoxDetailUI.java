/*
 * Shows the saved items of one folder in a three-column grid and adds new ones from the gallery.
 * initData registers on EventBus, reads a folder id and a type (1 images, 2 videos) from the
 * intent extras, then initAdapter loads every FolderDetailBean row, keeps those whose folder id
 * matches, and chooses between the grid and the empty text. The add button opens the picker for
 * that type; onActivityResult stores the picked paths under the folder and reloads. Tapping an
 * item opens PhotoDetailUI, and the back button posts an EventRefreshBean so the folder list
 * refreshes.
 */
package com.bralevan.merclock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralevan.merclock.R;
import com.bralevan.merclock.adapter.FolderDetailAdapter;
import com.bralevan.merclock.adapter.GridImageAdapter;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.EventRefreshBean;
import com.bralevan.merclock.bean.FolderDetailBean;
import com.bralevan.merclock.bean.PhotoMsgBean;
import com.bralevan.merclock.db.FolderDetailHelper;
import com.bralevan.merclock.utils.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafetyBoxDetailUI extends SuperActivity {


    /**
     * Rebuilt on every initAdapter call; shows this folder's rows as read from the database.
     */
    private FolderDetailAdapter detailAdapter;
    /**
     * 1 for images and 2 for videos: it chooses the picker in onClick and is sent back in the
     * event posted on exit. It stays 0 when the activity starts without extras.
     */
    private int type;
    /**
     * Grid for the last gallery pick; initAdapter attaches it only when the detail table has no
     * rows at all.
     */
    private GridImageAdapter adapter;
    /**
     * Result of the last picker run, replaced whole in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.lt_back)
    LinearLayout ltBack;
    @BindView(R.id.mrv_detail)
    RecyclerView mrvDetail;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Every detail row of every folder, as of the last initAdapter call.
     */
    private List<FolderDetailBean> beans;
    /**
     * Compared as text against each row's folder id.
     */
    private String folderId;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Scratch list of new rows for insertAll, cleared before each pick is copied in.
     */
    private List<FolderDetailBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety_box_detail;
    }

    @Override
    public void initView() {

    }

    /**
     * Passes the event's id to FolderDetailHelper.deleteFolder. The folder list posts the folder's
     * id from its delete and rename confirms and a null id after adding a folder, and this class
     * posts a null id from its own back button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(EventRefreshBean bean) {
        Log.e("kkkk", "getData: 111 ---" + bean.getId());
        FolderDetailHelper.getDetailHelper().deleteFolder(bean.getId());
    }

    /**
     * Any PhotoMsgBean reloads the grid from the database; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(PhotoMsgBean bean) {
        initAdapter();
    }

    @Override
    public void initData() {
        // Registered before the first load, so refresh events posted from then on reach getData
        // and refreshData.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, type stays 0 and folderId stays null, so no row matches and the empty
        // text shows.
        if (bundle != null) {
            type = bundle.getInt("type");
            folderId = bundle.getString("folderId");
        }
        initAdapter();
    }

    /**
     * Requeries the whole table on each call, so this is the one refresh path after inserts and
     * events. The adapters are recreated here, which is why their click listeners are set again at
     * the end.
     */
    private void initAdapter() {
        adapter = new GridImageAdapter(activity, null);
        detailAdapter = new FolderDetailAdapter(activity, null);
        beans = FolderDetailHelper.getDetailHelper().queryAll();
        List<FolderDetailBean> list1 = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // Appending an empty string turns the folder id into text. With folderId "7", a row
            // whose folder id is "7" is kept, and a row with a null folder id becomes "null" and
            // is dropped.
            if ((beans.get(i).getFolderId()+"").equals(folderId)){
                list1.add(beans.get(i));
            }
        }
        // This first pass on visibility looks only at this folder's rows; the branch below can
        // override it.
        if (list1.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            mrvDetail.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            mrvDetail.setVisibility(View.VISIBLE);
        }
        // Branches on the whole table, not on this folder. When any folder has rows, the detail
        // grid gets this folder's list, even when that list is empty and was hidden above.
        if (beans != null && beans.size() > 0) {
            GridLayoutManager manager = new GridLayoutManager(activity, 3);
            mrvDetail.setLayoutManager(manager);
            mrvDetail.setAdapter(detailAdapter);
            detailAdapter.setList(list1);
        } else {
            mrvDetail.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            // Reached only when the table is empty; a non-empty last pick then shows the
            // gallery-result grid instead of the empty text.
            if (selectList != null && selectList.size() > 0) {
                mrvDetail.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                GridLayoutManager manager = new GridLayoutManager(activity, 3);
                mrvDetail.setLayoutManager(manager);
                mrvDetail.setAdapter(adapter);
            } else {
                mrvDetail.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

        // Closes over this call's list1, so positions index the rows that were set on
        // detailAdapter.
        detailAdapter.setOnItemClickListener(new FolderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle bundle = new Bundle();
                // path and url both carry the stored path; id and folderId go along with them to
                // the next screen.
                bundle.putString("path", list1.get(position).getPath());
                bundle.putLong("id", list1.get(position).getId());
                bundle.putString("url", list1.get(position).getPath());
                bundle.putString("folderId", list1.get(position).getFolderId());
                startActivity(PhotoDetailUI.class, bundle);
            }

            @Override
            public void onItemClicks(List<LocalMedia> list) {

            }
        });
        // Reads path and folderId from list1, and id and url from selectList, at the same
        // position.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle bundle = new Bundle();
                bundle.putString("path", list1.get(position).getPath());
                bundle.putLong("id", selectList.get(position).getId());
                bundle.putString("url", selectList.get(position).getPath());
                bundle.putString("folderId", list1.get(position).getFolderId());
                startActivity(PhotoDetailUI.class, bundle);
            }

            @Override
            public void onItemClicks(List<LocalMedia> list) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code falls through and nothing is done.
        switch (requestCode) {
            // Both gallery pickers pass this request code to forResult, so image and video picks
            // share this branch.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // Shows the pick in the gallery grid before it is saved.
                adapter.setList(selectList);
                adapter.notifyDataSetChanged();
                // Each pick is stored under the current folder before initAdapter runs, so the
                // reload reads the new rows back from the database.
                // Only this pick's rows are inserted, not those of an earlier pick.
                list.clear();
                for (LocalMedia medi : selectList) {
                    FolderDetailBean bean = new FolderDetailBean();
                    bean.setPath(medi.getPath());
                    bean.setFolderId(folderId);
                    list.add(bean);
                }
                // Persists the new rows under this folder; each bean already carries folderId from
                // the loop above.
                FolderDetailHelper.getDetailHelper().insertAll(list, folderId);
                // Reloads after the insert so the grid shows the stored rows, including those
                // picked earlier.
                initAdapter();
                break;
        }
    }

    /**
     * Both pickers use this as their compression output directory: the external storage root plus
     * /Luban/image/, with a trailing slash. mkdirs creates any missing parent directories; its
     * result is not checked, so a directory that already exists is fine.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * 打开相册获取视频
     */
    private void getShowVideo() {
        // Up to 100 videos, at least one, three per row. The result arrives in onActivityResult
        // with code PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 视频
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(100)// 最大选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(getPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(4, 3)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 打开相册获取图片
     */
    private void getShowImage() {
        // Same setup as the video picker but for images. Keep its request code in step with
        // onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 图片
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(100)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .compressSavePath(getPath())//压缩图片保存地址
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(4, 3)// 裁剪比例
                .isGif(false)// 是否显示gif图片
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .cropCompressQuality(50)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Bound to the back and add views by the view binding class.
     */
    @OnClick({R.id.lt_back, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_back:
                // Posted before finish so the folder list reloads the tab for this type and its
                // total count.
                EventBus.getDefault().post(new EventRefreshBean(type, null));
                finish();
                break;
            case R.id.iv_add:
                // Types other than 1 or 2, such as 0 from a launch without extras, open no picker.
                if (type == 2) {
                    getShowVideo();
                } else if (type == 1) {
                    getShowImage();
                }
                break;

        }
    }
}
