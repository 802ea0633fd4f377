/*
 * Checks MainActivity, CamouflageUI and LockService in Robolectric with shadowed package,
 * usage-stats and activity managers. A fake Notes app is registered as launchable, and tapping it
 * moves it between the stored app list and the lock list. For LockService, start stores a lock
 * type and a locked Notes, fakes a foreground app and then creates the service, whose background
 * thread starts lock screens on the application. Tests wait on the started activities or on the
 * kkkk log, and stopService destroys the service and joins its threads.
 */
package com.bralevan.merclock;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevan.merclock.bean.AppInfo;
import com.bralevan.merclock.bean.EventMsgBean;
import com.bralevan.merclock.bean.LockListBean;
import com.bralevan.merclock.db.AppDbHelper;
import com.bralevan.merclock.db.DbHelper;
import com.bralevan.merclock.service.LockService;
import com.bralevan.merclock.ui.AboutUsUI;
import com.bralevan.merclock.ui.CamouflageUI;
import com.bralevan.merclock.ui.LockNumUI;
import com.bralevan.merclock.ui.LockPatternUI;
import com.bralevan.merclock.ui.SignWebUI;
import com.bralevan.merclock.utils.DataUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** App lists, usage access, LockService, icon disguise, drawer. */
public class MainScreenTest extends AppTest {
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by start, so stopService takes null to mean no service was created.
     */
    private ServiceController<LockService> service;

    /**
     * Only the list's currently attached children are searched, and the test fails if none of them
     * shows Notes.
     */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Notes".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) return row;
        }
        throw new AssertionError("Notes not listed");
    }

    /**
     * Returns null when Notes is missing from the stored app list, which the tests expect while it
     * is locked.
     */
    private static AppInfo stored() {
        for (AppInfo app : AppDbHelper.getAppDbHelper().queryAll()) {
            if (NOTES.equals(app.getPackageName())) return app;
        }
        return null;
    }

    @Test
    public void firstRunListsLaunchableAppsAndTapsLockAndUnlockThem() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(NOTES, NOTES + ".Main");
        // Notes gets a label and, below, a MAIN/LAUNCHER filter, so it is found as a launchable
        // app named Notes.
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = "Notes";
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // The sticky first-run event is posted before MainActivity is created, as the splash
        // screen's agree button does.
        EventBus.getDefault().postSticky(new EventMsgBean(true));
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);

        AppInfo notes = stored();
        assertEquals("Notes", notes.getAppName());
        // Bytes 1 to 3 of a PNG file's signature are the letters PNG, so this shows the Base64
        // icon holds a PNG image.
        assertEquals("PNG", new String(Base64.decode(notes.getIcon(), Base64.DEFAULT), 1, 3));
        assertEquals(View.GONE, view(screen, R.id.iv_empty).getVisibility());

        tap(row(view(screen, R.id.mrv_unlock)));
        assertEquals("上锁成功！", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
        assertEquals(NOTES, DbHelper.getDbHelper().queryAll().get(0).getPackagename());
        // A second MainActivity must not put Notes back into the app table while it is locked.
        Robolectric.setupActivity(MainActivity.class);
        assertNull(stored());

        // tv_locked switches to the locked list, where tapping Notes unlocks it: the lock table
        // empties, Notes returns to the app table and the empty view shows.
        tap(view(screen, R.id.tv_locked));
        tap(row(view(screen, R.id.mrv_lock)));
        assertEquals("取消上锁成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(DbHelper.getDbHelper().queryAll().isEmpty());
        assertEquals("Notes", stored().getAppName());
        assertEquals(View.VISIBLE, view(screen, R.id.iv_empty).getVisibility());
    }

    @Test
    public void usageAccessIsAskedForUntilReadableThenLockServiceStarts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity screen = controller.get();
        // The first dialog is kept. Its confirm opens usage access settings, and tapping it again
        // shows another dialog whose confirm opens this app's details page.
        Dialog setDialog = ShadowDialog.getShownDialogs().get(0);
        tap(dialogView(R.id.tv_confirm));
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted(screen).getAction());
        tap(setDialog.findViewById(R.id.tv_confirm));
        tap(dialogView(R.id.tv_confirm));
        Intent details = nextStarted(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + screen.getPackageName(), details.getDataString());
        // While usage stats are unreadable, no service is started.
        assertNull(shadowOf(screen.getApplication()).getNextStartedService());

        // One usage-stats entry makes the data readable; pause and resume must then show no
        // further dialog and start LockService.
        shadowOf(screen.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(NOTES).setFirstTimeStamp(0).setLastTimeStamp(1).build());
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent service = shadowOf(screen.getApplication()).getNextStartedService();
        assertEquals(LockService.class.getName(), service.getComponent().getClassName());
    }

    /** A second of drawn frames, in which the drawer slides. */
    private static void frames(View decor) {
        // Sixty frames of 16 ms, each drawn, let the drawer's slide run to its end before its
        // state is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    @Test
    public void drawerOpensClosesAndItsItemsOpenTheirScreens() throws Exception {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = view(screen, R.id.drawerlayout);
        View nav = view(screen, R.id.nav_view);
        tap(view(screen, R.id.iv_naveg));
        frames(drawer.getRootView());
        assertTrue(drawer.isDrawerOpen(nav));
        tap(view(screen, R.id.iv_off));
        frames(drawer.getRootView());
        assertFalse(drawer.isDrawerVisible(nav));

        tap(view(screen, R.id.lt_share));
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());

        // Order matters: lt_pricy must send type 1 and lt_use type 2 to SignWebUI.
        int[] items = {R.id.lt_pricy, R.id.lt_use};
        for (int type = 1; type <= 2; type++) {
            tap(view(screen, items[type - 1]));
            Intent web = nextStarted(screen);
            assertEquals(SignWebUI.class.getName(), web.getComponent().getClassName());
            assertEquals(type, web.getIntExtra("type", 0));
        }

        tap(view(screen, R.id.lt_about));
        AboutUsUI about = Robolectric.buildActivity(AboutUsUI.class, nextStarted(screen)).setup().get();
        // The about page must show the manifest's versionName after "V ".
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        assertEquals("V " + version, ((TextView) view(about, R.id.tv_veison)).getText().toString());
    }

    /** A user's tap on a switch: it is pressed while it toggles; then the dialog's button. */
    private static void press(Activity screen, int id, int button) {
        View toggle = view(screen, id);
        toggle.setPressed(true);
        toggle.performClick();
        toggle.setPressed(false);
        tap(dialogView(button));
    }

    private static void assertLauncher(Activity screen, String shown) {
        // Exactly the named entry among these five must be enabled, and every other one disabled.
        for (String name : new String[] {".ui.SplashUI", ".NewActivity1", ".NewActivity2", ".NewActivity3", ".NewActivity4"}) {
            int state = name.equals(shown) ? COMPONENT_ENABLED_STATE_ENABLED : COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName entry = new ComponentName(screen, screen.getPackageName() + name);
            assertEquals(name, state, screen.getPackageManager().getComponentEnabledSetting(entry));
        }
    }

    @Test
    public void disguiseSwapsTheLauncherEntryAndKeepsTheSwitches() {
        CamouflageUI screen = Robolectric.setupActivity(CamouflageUI.class);
        // Cancelling leaves the switch off and calculator_state false; confirming then makes
        // NewActivity1 the only launcher entry.
        press(screen, R.id.switch_calculator, R.id.tv_cancle);
        assertFalse(((Checkable) view(screen, R.id.switch_calculator)).isChecked());
        assertFalse(DataUtil.getBooleanData("calculator_state", false));
        press(screen, R.id.switch_calculator, R.id.tv_confirm);
        assertLauncher(screen, ".NewActivity1");

        // A new CamouflageUI shows the calculator switch still on, with no dialog.
        screen = Robolectric.setupActivity(CamouflageUI.class);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Checkable calculator = view(screen, R.id.switch_calculator);
        assertTrue(calculator.isChecked());
        // Turning compass on turns calculator off and enables NewActivity4; pressing compass again
        // restores SplashUI as the launcher.
        press(screen, R.id.switch_compass, R.id.tv_confirm);
        assertFalse(calculator.isChecked());
        assertLauncher(screen, ".NewActivity4");
        press(screen, R.id.switch_compass, R.id.tv_confirm);
        assertLauncher(screen, ".ui.SplashUI");
    }

    @After
    public void stopService() throws InterruptedException {
        if (service == null) return;
        service.destroy();
        // Threads with a LockService frame in their stack are joined for up to 3 s each, so a poll
        // still running cannot start a lock screen during the next test.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (Arrays.toString(thread.getStackTrace()).contains(LockService.class.getName())) thread.join(3000);
        }
    }

    private void start(String lockType, String foreground) {
        DataUtil.setStringData("lock_type", lockType);
        LockListBean locked = new LockListBean();
        locked.setPackagename(NOTES);
        DbHelper.getDbHelper().insert(locked);
        // The foreground event is dated 2000 ms back, before the service is created.
        bringToFront(foreground, 2000);
        service = Robolectric.buildService(LockService.class).create();
    }

    /** The app's process and its activity come to the foreground. */
    private void bringToFront(String pkg, long msAgo) {
        // Both sources are faked, the running process list and a MOVE_TO_FOREGROUND usage event
        // dated msAgo before now, so either one reports pkg in front.
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, 1, new String[] {pkg});
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(EventBuilder.buildEvent()
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis() - msAgo).build());
    }

    private Intent lockScreen() throws InterruptedException {
        // Waits up to 100 times 50 ms (5 s) for the service thread to start an activity, then
        // returns it, or null if none came.
        for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) Thread.sleep(50);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void lockedAppInTheForegroundGetsTheNumberLock() throws Exception {
        start("num", NOTES);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The service must run in the foreground with this notification text.
        assertEquals("用心保障您的隐私安全", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent lock = lockScreen();
        assertEquals(LockNumUI.class.getName(), lock.getComponent().getClassName());
        assertEquals("second", lock.getStringExtra("type"));
        assertEquals("third", lock.getStringExtra("from"));
        assertEquals(NOTES, lock.getStringExtra("packagename"));
    }

    /** Waits until the service's log holds the text. */
    private static void logged(String text) throws InterruptedException {
        // Gives up after 5 s without failing, and the caller's assertions then decide.
        for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("kkkk").toString().contains(text); i++) {
            Thread.sleep(50);
        }
    }

    /** Waits until the service has polled with this activity in front and moved on. */
    private static void polled(String activity) throws InterruptedException {
        logged(activity + "--true---" + activity);
    }

    @Test
    public void theRightCodeLeavesTheAppOpenUntilTheUserLeavesIt() throws Exception {
        DataUtil.setStringData("num_lock", "1234");
        start("num", NOTES);
        Intent lock = lockScreen();
        // The app's own lock screen is put in front while the code is typed.
        bringToFront(app.getPackageName(), 1); // the lock screen
        LockScreensTest.type(Robolectric.buildActivity(LockNumUI.class, lock).setup().get(), "1234");
        // With Notes back in front after unlocking, a completed poll must have started no lock
        // screen.
        bringToFront(NOTES, 0);
        polled(NOTES + ".Main");
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Once another app has been in front, Notes must be locked again when it returns.
        bringToFront("com.example.free", 0);
        polled("com.example.free.Main");
        bringToFront(NOTES, 0);
        assertEquals(NOTES, lockScreen().getStringExtra("packagename"));
    }

    @Test
    public void unlockedAppIsLeftAloneAndPatternTypeOpensThePatternLock() throws Exception {
        start("pattern", "com.example.free");
        // Waits for the service to log the free app before checking that it started nothing.
        logged("Name:com.example.free");
        assertNull(shadowOf(app).peekNextStartedActivity());

        bringToFront(NOTES, 1000); // while the service sleeps until its next poll
        Intent lock = lockScreen();
        assertEquals(LockPatternUI.class.getName(), lock.getComponent().getClassName());
        // The service may start the lock screen more than once before the test reads it, and each
        // start must be for Notes.
        for (; lock != null; lock = shadowOf(app).getNextStartedActivity()) {
            assertEquals(NOTES, lock.getStringExtra("packagename"));
        }
    }
}
