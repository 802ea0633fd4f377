/*
 * Holds the string names shared across the app: preference keys such as the saved lock type, and
 * the local broadcast action for unlocks. LockService reads LOCK_TYPE through DataUtil to choose
 * the lock screen, and registers for ACTION_UNLOCKED to learn which package was just unlocked.
 */
package com.bralevan.merclock.api;

public class Constant {

    /**
     * 第一次启动
     */
    public static final String KEY_FIRST_LAUNCH = "first_launch";
    /**
     * 锁屏方式
     */
    public static final String LOCK_TYPE = "lock_type";
    /**
     * 密码
     */
    public static final String SECRET_PAW = "secret_paw";
    /**
     * 数字锁
     */
    public static final String NUM_LOCK = "num_lock";

    /**
     * 计算器
     */
    public static final String CALCULATOR_STATE = "calculator_state";
    /**
     * 罗盘
     */
    public static final String COMPASS_STATE = "compass_state";
    /**
     * 计时器
     */
    public static final String CLOCK_STATE = "clock_state";
    /**
     * 日历
     */
    public static final String CALENDAR_STATE = "calendar_state";
    /**
     * 解锁成功：锁屏页把已解锁的包名（"packagename"）发给 LockService
     */
    public static final String ACTION_UNLOCKED = "com.bralevan.merclock.UNLOCKED";
}
