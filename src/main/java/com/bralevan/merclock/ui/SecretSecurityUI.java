/*
 * Activity where the user types a security answer twice, either to store it the first time or to
 * check it against the stored one. initData loads the saved answer under "secret_paw" into a
 * field, and onClick compares it with the typed pair. With nothing saved, the confirmed answer is
 * stored and MainActivity opens. With a saved answer that matches, LockNumUI opens with secret
 * "no" and type "isFirst". A mismatch shows a toast and leaves the screen open.
 */
package com.bralevan.merclock.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.MainActivity;
import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.utils.DataUtil;
import com.bralevan.merclock.utils.ToastUtil;

public class SecretSecurityUI extends SuperActivity {
    @BindView(R.id.et_awser)
    EditText etAwser;
    @BindView(R.id.et_awser_confirm)
    EditText etAwserConfirm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.lt_parent)
    LinearLayout ltParent;
    /**
     * Null when no answer has been stored, because DataUtil is given null as the default.
     */
    private String secretPaw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_security;
    }

    @Override
    public void initData() {
        secretPaw = DataUtil.getStringData("secret_paw", null);
    }

    @Override
    public void initView() {

    }

    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was originally shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.lt_back, R.id.tv_submit, R.id.lt_parent})
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, even back or root-layout taps, so " abc
        // " and "abc" compare equal.
        String paw = etAwser.getText().toString().trim();
        String answer = etAwserConfirm.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_submit:
                if (TextUtils.isEmpty(paw)) {
                    ToastUtil.showMessage(this, "请输入答案！");
                    return;
                }
                // The confirmation must be non-empty and match the first entry exactly, with
                // letter case counting.
                if (TextUtils.isEmpty(answer) || !answer.equals(paw)) {
                    ToastUtil.showMessage(this, "请确认自己的答案是否一致！");
                    return;
                }

                // An empty or missing stored answer means first-time setup, so the confirmed value
                // becomes the stored one.
                if (TextUtils.isEmpty(secretPaw)) {
                    DataUtil.setStringData("secret_paw", answer);
                    startActivity(MainActivity.class, null);
                } else {
                    // Only the confirmation field is compared with the stored answer; the first
                    // field already equals it at this point.
                    if (answer.equals(secretPaw)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("secret", "no");
                        bundle.putString("type", "isFirst");
                        startActivity(LockNumUI.class, bundle);
                    } else {
                        ToastUtil.showMessage(activity, "请输入正确密码！");
                        return;
                    }
                }
                // Reached only after storing or a successful match, so a wrong answer keeps this
                // screen open for another try.
                finish();
                break;
            case R.id.lt_back:
                finish();
                break;
            case R.id.lt_parent:
                // Tapping anywhere on the root layout dismisses the soft keyboard, using that
                // layout's window token.
                hideKeyBoard(ltParent);
                break;
            default:
                break;
        }
    }
}
