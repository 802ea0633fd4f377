/*
 * Runs the pattern lock screen in one of two modes taken from the "type" extra. In setting mode
 * the user draws a new pattern twice, and a matching pair is saved as the lock. In checking mode a
 * drawing is compared with the saved pattern. The SudokuView listener set in initView handles
 * every finished drawing, using the mode field and counters kept in one-element arrays. A good
 * check opens MainActivity or broadcasts the unlock. Running out of attempts offers a dialog that
 * clears the lock type and opens SecretSecurityUI.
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
import com.bralevan.merclock.view.SudokuView;

public class LockPatternUI extends SuperActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.sudoku_pattner)
    SudokuView sudokuView;

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.lt_pattern)
    LinearLayout ltPattern;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * "isFirst" sets a new pattern and "second" checks against the saved one. The field stays
     * empty when no extras arrive, and the first drawing then switches it to "isFirst".
     */
    private String type = "";
    private String secret;
    private String from;

    private String typeLock;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_pattern;
    }

    @Override
    public void initView() {
        // Read once here, so "second" mode compares with the pattern saved when the listener was
        // set up. With none saved this is null and no drawing matches.
        final String numlock = DataUtil.getStringData("num_lock", null);
        // One-element arrays let the anonymous listener change these values, since it can only
        // capture effectively final locals.
        final String[] first = {null};
        final int[] inputCount = {0};
        // Four failed checks are allowed: the count shown drops 3, 2, 1, 0, and the reset dialog
        // opens at zero, and again at each later failure.
        final int[] errorCount = {4};
        // Only the first drawing is kept as the candidate; retries after a mismatch are compared
        // with that same one.
        final boolean[] isInput = {true};

        sudokuView.setCompleteListner(new SudokuView.InputCompleteListner() {
            @Override
            public void setInput(String s) {
                if (type.equals("")) {
                    type = "isFirst";
                }
                if (type.equals("isFirst")) {
                    if (isInput[0]) {
                        first[0] = s;
                        isInput[0] = false;
                    }
                    sudokuView.restorePaw();
                    tvText.setText("请确认解锁密码");
                    inputCount[0]++;
                } else if (type.equals("second")) {
                    if (!s.equals(numlock)) {
                        sudokuView.showErrorStatus();
                        errorCount[0] = Math.max(errorCount[0] - 1, 0);
                        tvCount.setVisibility(View.VISIBLE);
                        tvCount.setText("你还有" + errorCount[0] + "次机会");
                        ToastUtil.showMessage(activity, "请输入正确密码！");
                        if (errorCount[0] == 0) {
                            initDialog();
                        }
                        // Returns before the setup check below, which does not apply in this mode.
                        return;
                    }
                    tvCount.setVisibility(View.GONE);
                    // When opened with from "third", finishing returns to the caller instead of
                    // starting MainActivity, and LockService leaves that app alone until the user
                    // leaves it.
                    if (!"third".equals(from))
                        startActivity(MainActivity.class, null);
                    else
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constant.ACTION_UNLOCKED)
                                .putExtra("packagename", getIntent().getStringExtra("packagename")));
                    finish();
                }

                // In setup the first drawing makes inputCount 1 and the second makes it 2, so the
                // second is compared. A mismatch drops the count back to 1, so each later drawing
                // is compared with the first again. In "second" mode the count stays 0 and this
                // block never runs.
                if (inputCount[0] == 2) {
                    if (!s.equals(first[0])) {
                        sudokuView.showErrorStatus();
                        ToastUtil.showMessage(activity, "与上次密码不一致，请重新输入!");
                        inputCount[0]--;
                    } else {
                        DataUtil.setStringData("num_lock", s);
                        DataUtil.setStringData("lock_type", "pattern");
                        startActivity(SecretSecurityUI.class, null);
                        finish();
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        // The assignment inside the test stores the lock type, and only "pattern" hides ltPattern.
        if (!TextUtils.isEmpty(typeLock = DataUtil.getStringData("lock_type", null))) {
            switch (typeLock) {
                case "pattern":
                    ltPattern.setVisibility(View.GONE);
                    break;
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            secret = extras.getString("secret");
            from = extras.getString("from");
            // Other values leave the layout's prompt text unchanged.
            switch (type) {
                case "isFirst":
                    tvText.setText("请设置解锁密码");
                    break;
                case "second":
                    tvText.setText("请输入解锁密码");
                    break;
            }

        }

    }

    /**
     * Cancel only closes the dialog and errorCount stays 0, so the next failed check reopens it.
     * Confirm clears the saved lock type before leaving for SecretSecurityUI.
     */
    private void initDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_error_dialog, null);
        TextView tvCancle = inflate.findViewById(R.id.tv_cancle);
        TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(SecretSecurityUI.class, null);
                DataUtil.setStringData("lock_type", null);
                finish();
            }
        });
        // Show the same dialog instance the buttons dismiss
        dialog.setView(inflate);
        dialog.show();
    }


    /**
     * Finishes so this screen is not left beneath the number lock screen.
     */
    @OnClick(R.id.tv_num)
    public void onClick() {
        startActivity(LockNumUI.class, null);
        finish();
    }
}
