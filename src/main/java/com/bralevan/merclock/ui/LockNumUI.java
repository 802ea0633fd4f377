/*
 * Number-pad lock screen used both to set a numeric code and to check one. The intent's "type"
 * extra picks the mode: empty or "isFirst" asks for the code twice and then saves it; "second"
 * compares each entry with the saved num_lock value. A correct code opens MainActivity, or
 * broadcasts ACTION_UNLOCKED when the screen was started with from "third". Four wrong codes open
 * a dialog that leads to SecretSecurityUI.
 */
package com.bralevan.merclock.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.MainActivity;
import com.bralevan.merclock.R;
import com.bralevan.merclock.api.Constant;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.utils.DataUtil;
import com.bralevan.merclock.utils.ToastUtil;
import com.bralevan.merclock.view.NumLockPanel;

public class LockNumUI extends SuperActivity {
    @BindView(R.id.num_lock)
    NumLockPanel numLock;
    @BindView(R.id.lt_pattern)
    LinearLayout ltPattern;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_count)
    TextView tvCount;

    private String type = "";
    private String secret;
    private String typeLock;
    private String from;

    @Override
    public void initData() {
        // When the stored lock type is "num", the link to the pattern screen is hidden; with
        // "pattern" or no stored type it stays visible.
        typeLock = DataUtil.getStringData("lock_type", null);
        if (!TextUtils.isEmpty(typeLock)) {
            switch (typeLock) {
                case "pattern":
                    break;
                case "num":
                    ltPattern.setVisibility(View.GONE);

                    break;
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            secret = bundle.getString("secret");
            from = bundle.getString("from");
            switch (type) {
                case "second":
                    tvText.setText("请输入解锁密码");
                    break;
                case "isFirst":
                    tvText.setText("请设置解锁密码");
                    break;
            }
        }
    }

    @Override
    public void initView() {
        // The stored code is read once, when the screen starts. The counters live in one-element
        // arrays so the anonymous listener can update them across inputs.
        final String numlock = DataUtil.getStringData("num_lock", null);
        final String[] first = {null};
        final int[] inputCount = {0};
        // Counts down from 4 and never goes below 0: after wrong entries it reads 3, 2, 1, 0, and
        // the dialog opens on the fourth. Later wrong entries keep it at 0 and open the dialog
        // again.
        final int[] errorCount = {4};
        final boolean[] isInput = {true};
        numLock.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(final String result) {

                if (type.equals("")) {
                    type = "isFirst";
                }
                if (type.equals("isFirst")) {
                    // Only the first entry is kept as the reference code; later entries are
                    // compared against it in the inputCount check below.
                    if (isInput[0]) {
                        first[0] = result;
                        isInput[0] = false;
                    }

                    numLock.resetResult();
                    tvText.setText("请确认解锁密码");
                    inputCount[0]++;
                } else if (type.equals("second") || typeLock.equals("num")) {
                    if (!result.equals(numlock)) {
                        numLock.showErrorStatus();
                        errorCount[0] = Math.max(errorCount[0] - 1, 0);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("你还有" + errorCount[0] + "次机会");
                        ToastUtil.showMessage(activity, "请输入正确密码！");
                        if (errorCount[0] == 0) {
                            initDialog();
                        }
                        return;
                    } else {
                        tvCount.setVisibility(View.GONE);
                        if (!"third".equals(from)) {
                            startActivity(MainActivity.class, null);
                        } else {
                            // LockService leaves the app alone until the user leaves it.
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constant.ACTION_UNLOCKED)
                                    .putExtra("packagename", getIntent().getStringExtra("packagename")));
                        }
                        finish();
                    }

                }
                // In set-up mode the count reaches 2 on the second entry. On a mismatch it drops
                // back to 1, so the next entry is compared with the same first code. For example,
                // 1234 then 1243 fails, then 1234 passes and saves num_lock along with lock_type
                // "num".
                if (inputCount[0] == 2) {
                    if (!result.equals(first[0])) {
                        numLock.showErrorStatus();
                        ToastUtil.showMessage(activity, "与上次密码不一致，请重新输入!");
                        inputCount[0]--;
                        return;
                    }
                    DataUtil.setStringData("num_lock", result);
                    DataUtil.setStringData("lock_type", "num");
                    startActivity(SecretSecurityUI.class, null);
                    finish();
                }
            }
        });
    }

    /**
     * Shown when no attempts remain. Confirm clears the stored lock type and opens
     * SecretSecurityUI; cancel only closes the dialog.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final AlertDialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_error_dialog, null);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(SecretSecurityUI.class, null);
                DataUtil.setStringData("lock_type", null);
                finish();
            }
        });
        dialog.setView(view);
        dialog.show();

    }

    /**
     * Opens the pattern screen, passing on the current type and secret extras.
     */
    @OnClick(R.id.lt_pattern)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lt_pattern:
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("secret", secret);
                startActivity(LockPatternUI.class, bundle);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_num;
    }
}
