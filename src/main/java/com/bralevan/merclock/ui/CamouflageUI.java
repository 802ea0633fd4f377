/*
 * Lets the user pick one of four disguises for the app's launcher entry (calculator, compass,
 * calendar, clock) or remove it. Each switch's state is kept as a boolean under its own DataUtil
 * key, and initData copies the stored values onto the switches. Turning a switch on by hand clears
 * the other three and asks for confirmation. On confirm, the states are saved and setAlias enables
 * the matching component and disables the rest; on cancel, the stored states are restored.
 */
package com.bralevan.merclock.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralevan.merclock.R;
import com.bralevan.merclock.base.SuperActivity;
import com.bralevan.merclock.utils.DataUtil;

public class CamouflageUI extends SuperActivity {
    @BindView(R.id.lt_back)
    LinearLayout ltBack;

    @Override
    public void initData() {
        // Missing keys read as false, so on first use all four switches start off.
        Boolean calculator_state = DataUtil.getBooleanData("calculator_state", false);
        Boolean compass_state = DataUtil.getBooleanData("compass_state", false);
        Boolean calendar_state = DataUtil.getBooleanData("calendar_state", false);
        Boolean clock_state = DataUtil.getBooleanData("clock_state", false);
        // setChecked fires any listener already attached, but this switch is not pressed, so the
        // isPressed checks in initView skip the dialog. This is what lets the cancel handler call
        // initData again without reopening a dialog.
        if (calculator_state){
          switchCalculator.setChecked(true);
        }else {
            switchCalculator.setChecked(false);
        }
        if (compass_state){
            switchCompass.setChecked(true);
        }else {
            switchCompass.setChecked(false);
        }
        if (calendar_state){
            switchCalendar.setChecked(true);
        }else {
            switchCalendar.setChecked(false);
        }
        if (clock_state){
            switchClock.setChecked(true);
        }else {
            switchClock.setChecked(false);
        }
    }

    @Override
    public void initView() {
        // All four listeners act only on a change made by the user's own touch (isPressed).
        // Switching one on clears the other three, so at most one disguise is chosen, and opens
        // the dialog with flag 1; switching one off opens it with flag 2. The setChecked(false)
        // calls on the other switches fire their listeners too, but those switches are not
        // pressed, so nothing happens there.
        switchCalculator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("jj", "onCheckedChanged: " + switchCalculator.isPressed()+"=="+isChecked);

                if (buttonView.isPressed() && isChecked) {//打开按钮
                    Log.e("jj", "onCheckedChanged: 2222" );

                    switchCompass.setChecked(false);
                    switchCalendar.setChecked(false);
                    switchClock.setChecked(false);
                    initDialog("您正在执行将图标伪装成计算器的操作，确定后在10s内左右伪装成功，确定吗？",1);
                } else if (buttonView.isPressed() && !isChecked) {//关闭
                    initDialog("您正在执行取消将图标伪装成计算器的操作，确定后在10s内左右取消伪装，确定吗？",2);

                }
            }
        });
        switchCompass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("jj", "11onCheckedChanged: " + switchCompass.isPressed()+"=="+isChecked);
                if (buttonView.isPressed() && isChecked) {//打开按钮
                    switchCalculator.setChecked(false);
                    switchCalendar.setChecked(false);
                    switchClock.setChecked(false);
                    initDialog("您正在执行将图标伪装成指南针的操作，确定后在10s内左右伪装成功，确定吗？",1);

                } else if (buttonView.isPressed() && !isChecked) {//关闭
                    initDialog("您正在执行取消将图标伪装成指南针的操作，确定后在10s内左右取消伪装，确定吗？",2);

                }
            }
        });
        switchCalendar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (buttonView.isPressed() && isChecked) {//打开按钮
                    switchCompass.setChecked(false);
                    switchCalculator.setChecked(false);
                    switchClock.setChecked(false);
                    initDialog("您正在执行将图标伪装成日历的操作，确定后在10s内左右伪装成功，确定吗？",1);

                } else if (buttonView.isPressed() && !isChecked) {//关闭
                    initDialog("您正在执行取消将图标伪装成日历的操作，确定后在10s内左右取消伪装，确定吗？",2);

                }
            }
        });
        switchClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed() && isChecked) {//打开按钮
                    switchCompass.setChecked(false);
                    switchCalendar.setChecked(false);
                    switchCalculator.setChecked(false);
                    initDialog("您正在执行将图标伪装成时钟的操作，确定后在10s内左右伪装成功，确定吗？",1);

                } else if (buttonView.isPressed() && !isChecked) {//关闭
                    initDialog("您正在执行取消将图标伪装成时针的操作，确定后在10s内左右取消伪装，确定吗？",2);

                }
            }
        });

    }

    /**
     * Builds a new dialog from layout_camouflag showing the given message. The confirm handler
     * captures flag: 1 applies the disguise of whichever switch is checked, 2 returns to the
     * default entry.
     */
    private void initDialog(String content, int flag) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_camouflag, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfrim = view.findViewById(R.id.tv_confirm);
        tvContent.setText(content);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("kkkk", "onClick: "+switchCalculator.isChecked() );
                dialog.dismiss();
                // Cancel puts the switches back to the stored states, which are kept as they were.
                initData();
                DataUtil.setBooleanData("calculator_state", switchCalculator.isChecked());
                DataUtil.setBooleanData("calendar_state", switchCalendar.isChecked());
                DataUtil.setBooleanData("clock_state", switchClock.isChecked());
                DataUtil.setBooleanData("compass_state", switchCompass.isChecked());
            }
        });
        tvConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // States are saved before the components change, so reopening the screen shows the
                // choice just confirmed.
                DataUtil.setBooleanData("calculator_state", switchCalculator.isChecked());
                DataUtil.setBooleanData("calendar_state", switchCalendar.isChecked());
                DataUtil.setBooleanData("clock_state", switchClock.isChecked());
                DataUtil.setBooleanData("compass_state", switchCompass.isChecked());
                // With flag 1 the user has just turned one switch on and the other three off, so
                // only one of these branches runs. For example, confirming the calendar switch
                // enables .NewActivity2 and disables .NewActivity1, .NewActivity3, .NewActivity4
                // and .ui.SplashUI.
                if (flag == 1) {
                    if (switchCalculator.isChecked()){
                        setAlias(".NewActivity1",".NewActivity2",".NewActivity3",".NewActivity4",".ui.SplashUI");
                    }
                    if (switchCalendar.isChecked()){
                        setAlias(".NewActivity2",".NewActivity1",".NewActivity3",".NewActivity4",".ui.SplashUI");
                    }
                    if (switchClock.isChecked()){
                        setAlias(".NewActivity3",".NewActivity1",".NewActivity2",".NewActivity4",".ui.SplashUI");
                    }
                    if (switchCompass.isChecked()){
                        setAlias(".NewActivity4",".NewActivity1",".NewActivity3",".NewActivity2",".ui.SplashUI");
                    }


                } else if (flag == 2) {
                    // Turning any switch off re-enables .ui.SplashUI and disables all four
                    // disguise components, whichever switch was turned off.
                    setAlias(".ui.SplashUI",".NewActivity1",".NewActivity2",".NewActivity3",".NewActivity4");
                }
            }
        });

        dialog.setView(view);
        dialog.show();
    }
    /**
     * Enables the first component and disables the other four. Each argument is a suffix appended
     * to the package name, e.g. ".NewActivity1" becomes <package>.NewActivity1. The enable call is
     * issued before the four disables, and DONT_KILL_APP keeps the running process alive while the
     * settings change.
     */
    public void setAlias(String packageEnabledName,String packageDisabledName1,String packageDisabledName2,String packageDisabledName3,String packageDisabledName4) {
        PackageManager pkgMgr = getApplication().getPackageManager();
        pkgMgr.setComponentEnabledSetting(new ComponentName(this,getPackageName()+packageEnabledName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(new ComponentName(this, getPackageName()+packageDisabledName1),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(new ComponentName(this, getPackageName()+packageDisabledName2),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(new ComponentName(this, getPackageName()+packageDisabledName3),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        pkgMgr.setComponentEnabledSetting(new ComponentName(this, getPackageName()+packageDisabledName4),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
    /**
     * Each switch mirrors one DataUtil key: calculator_state, compass_state, calendar_state or
     * clock_state.
     */
    @BindView(R.id.switch_calculator)
    Switch switchCalculator;
    @BindView(R.id.switch_compass)
    Switch switchCompass;
    @BindView(R.id.switch_calendar)
    Switch switchCalendar;
    @BindView(R.id.switch_clock)
    Switch switchClock;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Leaves the screen without touching the stored states or the component settings.
     */
    @OnClick(R.id.lt_back)
    public void onClick() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camouflage;
    }
}
