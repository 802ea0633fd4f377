/*
 * Plays one full-screen video ad and closes, telling the caller whether the video was watched to
 * the end. initData reads the caller's "tag" extra and initView starts loadAd. The load listener
 * shows the ad once its video is cached and attaches an interaction listener. Close, skip, a bar
 * click or a load error just finish the activity. Only onVideoComplete sets RESULT_OK, echoes the
 * tag back and stores flags in DataUtil for that tag.
 */
package com.bralevan.merclock.ui;

import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.utils.DataUtil;
import com.bralevan.merclock.utils.ToastUtil;

public class NoticeAdUI extends SuperActivity
{
    /**
     * Package-private so NoticeAdUI_ViewBinding can assign it directly.
     */
    @BindView(R.id.llt)
    LinearLayout llt;

    /**
     * Read from the starting intent and used only after the video finishes, both to pick which
     * DataUtil flags to store and as the extra returned to the caller.
     */
    private String tag;

    @Override
    public void initData()
    {
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    public void initView()
    {
        loadAd();
    }


    /**
     * Reset to false when the ad object arrives and set to true in the cache callback, just before
     * the ad is shown.
     */
    private boolean mIsLoaded = false;

    private void loadAd()
    {
        // A new ad loader bound to this activity is created on every call.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Requests a vertically oriented ad with a 500 by 500 express size and deep links enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946624619")
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener()
        {
            @Override
            public void onError(int i, String s)
            {
                Log.e("tag", "onError: 111111" + s);

                // On a load failure the activity closes without setting a result.
                gotoMain();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd)
            {
                Log.e("tag", "onError: 2222");

                mIsLoaded = false;

                // These callbacks only fire after the ad is shown from the cache callback below.
                ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener()
                {
                    @Override
                    public void onAdShow()
                    {
                        Log.e("tag", "onError: 555");
                    }

                    @Override
                    public void onAdVideoBarClick()
                    {
                        Log.e("tag", "onError: 666");

                        // A bar click, like close and skip, leaves without RESULT_OK, so the
                        // caller does not treat the ad as watched.
                        gotoMain();
                    }

                    @Override
                    public void onAdClose()
                    {
                        Log.e("tag", "onError: 77777");

                        gotoMain();
                    }

                    @Override
                    public void onVideoComplete()
                    {
                        Log.e("tag", "onError: 8888---" + tag);

                        // For example, tag "lock" returns RESULT_OK with extra tag="lock", then
                        // stores lockName="lock" and isLock=true.
                        intent.putExtra("tag", tag);
                        setResult(RESULT_OK, intent);
                        finish();

                        // A tag other than "ad" or "lock" stores no flags, though the result is
                        // still sent.
                        switch (tag)
                        {
                            case "ad":
                                DataUtil.setStringData("adName", "ad");
                                DataUtil.setBooleanData("isAd", true);
                                break;
                            case "lock":
                                DataUtil.setStringData("lockName", "lock");
                                DataUtil.setBooleanData("isLock", true);
                                break;
                        }
                    }

                    @Override
                    public void onSkippedVideo()
                    {
                        Log.e("tag", "onError: 9999");

                        gotoMain();
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached()
            {
                Log.e("tag", "onError: 3333");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd)
            {
                Log.e("tag", "onError: 4444");


                mIsLoaded = true;

                if (ttFullScreenVideoAd != null && mIsLoaded)
                {
                    // Showing here, not in onFullScreenVideoAdLoad, starts playback only after the
                    // video has been cached.
                    ttFullScreenVideoAd.showFullScreenVideoAd(NoticeAdUI.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                } else
                {
                    ToastUtil.show("请先加载广告");
                }
            }
        });
    }

    /**
     * Calls finish without calling setResult here.
     */
    public void gotoMain()
    {
        finish();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_notice_ad;
    }
}
