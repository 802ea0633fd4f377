/*
 * Launch screen that decides where the app goes next. When a lock type is saved, initData posts a
 * sticky EventMsgBean(false), opens the pattern or number lock screen with type "second", and
 * finishes. Otherwise initView either shows the terms dialog on first launch or waits two seconds
 * and calls startActivity. On first launch, startActivity clears the first-launch flag, opens
 * LockNumUI with type "isFirst" and posts EventMsgBean(true). The dialog's links open SignWebUI
 * for a result, and onActivityResult shows the dialog again.
 */
package com.bralevan.merclock.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.bean.EventMsgBean;
import com.bralevan.merclock.utils.DataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类 描 述: 闪屏页
 */
public class SplashUI extends SuperActivity {
    @BindView(R.id.llt)
    LinearLayout llt;
    /**
     * The saved lock type, or null if none; startActivity checks it again before opening a lock
     * screen.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        type=DataUtil.getStringData("lock_type",null);
        if (!TextUtils.isEmpty(type)){
            // Posting it as sticky lets a subscriber that registers later, such as the opened lock
            // screen, still receive it.
            EventBus.getDefault().postSticky(new EventMsgBean(false));
            Bundle bundle = new Bundle();
            bundle.putString("type", "second");
            // An unrecognised type opens nothing, but the splash still finishes.
            switch (type){
                case "pattern":
                    startActivity(LockPatternUI.class,bundle);
                    break;
                case "num":
                    startActivity(LockNumUI.class,bundle);
                    break;
                default:
                    break;
            }
            finish();
        }
    }

    @Override
    public void initView() {
        // The default of true means a fresh install with no stored flag counts as the first
        // launch.
        if (DataUtil.getBooleanData("first_launch", true)){
            initPermissDialog();
        }else {
            startAnimation();
        }
    }

    /**
     * 页面延时跳转
     */
    private void startAnimation() {
        // A no-argument Handler uses the current thread's looper, here the main thread, and runs
        // startActivity after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity();
            }
        }, 2000);
    }

    private void startActivity() {
        Bundle bundle = new Bundle();
        // The flag is read again because the dialog's agree button also calls this method. It is
        // set to false before the lock screen opens, so the next start skips the dialog.
        if (DataUtil.getBooleanData("first_launch", true)){
            DataUtil.setBooleanData("first_launch", false);
            bundle.putString("type", "isFirst");
            startActivity(LockNumUI.class,bundle);
            EventBus.getDefault().postSticky(new EventMsgBean(true));
        }else {
            // With a non-empty saved type nothing is opened here, because initData has already
            // opened a lock screen for that case.
            if (TextUtils.isEmpty(type)){
                bundle.putString("type", "isFirst");
                EventBus.getDefault().postSticky(new EventMsgBean(true));
                startActivity(LockNumUI.class, bundle);
            }
        }
        // The splash finishes on every branch, so it never stays on the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each link dismisses the dialog before opening its page. A result carrying isShow=true
        // reopens it, and so does none, when the page was left with the system back key.
        if (data!=null){
            boolean isShow = data.getBooleanExtra("isShow",false);
            if (isShow){
                initPermissDialog();
            }
        } else {
            initPermissDialog();
        }
    }

    private void initPermissDialog() {
        // There is no parent to inflate into, because the dialog supplies its own container
        // through setView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_pricy_dialog, null);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        TextView tvRefuse = inflate.findViewById(R.id.tv_refuse);
        TextView tvAgree = inflate.findViewById(R.id.tv_agree);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog create = builder.create();
        create.setView(inflate);
        // Taps outside the dialog do not close it. The back key cancels it and, as refusing does,
        // closes the app.
        create.setCanceledOnTouchOutside(false);
        // The back key triggers cancel, and this listener turns that into closing the app.
        create.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        create.show();
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        // The span offsets below depend on this exact sentence: characters 4 to 9 are the first
        // bracketed title and 11 to 16 the second. Any change to the text means recomputing those
        // ranges.
        spannableStringBuilder.append(
                "你可阅读《使用条款》和《隐私协议》了解详细信息。如你同意,请点同题开始接受我们的服务。");
        // The first link opens the terms page, with type 2, marker "100" and request code 100.
        final ClickableSpan mProtocalSpan=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("is","100");
                intent.setClass(SplashUI.this, SignWebUI.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,100);
                // The dialog is dismissed once the page is launched; onActivityResult builds a new
                // one rather than reusing it.
                create.dismiss();
            }
        };
        // The second link opens the privacy page, with type 1, marker "200" and request code 200.
        // onActivityResult treats both request codes the same way.
        final ClickableSpan mPrivacyProtocol=new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("is","200");
                intent.setClass(SplashUI.this, SignWebUI.class);
                intent.putExtras(bundle);
                startActivityForResult(intent,200);
                create.dismiss();
            }
        };
        // The exclusive-exclusive flag keeps text inserted at either edge of a range out of the
        // link.
        spannableStringBuilder.setSpan(mProtocalSpan,4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4998FF")),4,10,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(mPrivacyProtocol,11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4998FF")),11,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create.dismiss();
                // Agreeing runs the same path as the delayed start, which clears first_launch and
                // opens LockNumUI.
                startActivity();
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing leaves first_launch unchanged, so the dialog appears again on the next
                // start.
                create.dismiss();
                finish();
            }
        });
    }
}
