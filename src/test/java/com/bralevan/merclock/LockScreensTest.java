/*
 * Runs the lock screens in Robolectric and checks what they store through DataUtil and which
 * screen they start next. In setup mode (type isFirst), LockNumUI and LockPatternUI take a code
 * twice, keep it under num_lock with lock_type num or pattern, and then hand over to
 * SecretSecurityUI, which stores the answer under secret_paw and opens MainActivity. In unlock
 * mode (type second), the stored code opens MainActivity, or only closes the screen when started
 * from the service. Wrong codes count down, and the fourth leads through the security answer back
 * to setup.
 */
package com.bralevan.merclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevan.merclock.ui.LockNumUI;
import com.bralevan.merclock.ui.LockPatternUI;
import com.bralevan.merclock.ui.SecretSecurityUI;
import com.bralevan.merclock.ui.SplashUI;
import com.bralevan.merclock.utils.DataUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Setting a code or pattern, the security answer, unlocking at start and the forgotten code.
 */
public class LockScreensTest extends AppTest {

    /**
     * Extras are alternating key and value strings, so their count must be even; with an odd
     * count, the last key's value lookup runs past the array and throws.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails unless the activity's next started intent targets cls, and returns that intent so its
     * extras can be checked.
     */
    private static Intent started(Activity activity, Class<?> cls) {
        Intent next = nextStarted(activity);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the digit keys of the number pad. */
    static void type(Activity lock, String code) {
        // Each digit key is found by its label inside the num_lock pad; keys.get(0) throws if no
        // key shows that digit.
        for (char c : code.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            view(lock, R.id.num_lock).findViewsWithText(keys, "" + c, View.FIND_VIEWS_WITH_TEXT);
            tap(keys.get(0));
        }
    }

    /** Drags a finger over the dots of the pattern, numbered 1 to 9 row by row. */
    private static void draw(Activity lock, String dots) {
        View v = view(lock, R.id.sudoku_pattner);
        assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
        // The loop runs dots.length()+1 times: step 0 is DOWN on the first dot, the middle steps
        // MOVE to each following dot, and the last step is UP on the final dot again, which
        // Math.min keeps in range. For "1235" this is DOWN 1, MOVE 2, 3, 5, then UP 5.
        for (int i = 0; i <= dots.length(); i++) {
            int n = dots.charAt(Math.min(i, dots.length() - 1)) - '1';
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(0, i, action,
                    (n % 3 + 0.5f) * v.getWidth() / 3, (n / 3 + 0.5f) * v.getHeight() / 3, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static void answer(Activity secret, String answer, String confirm) {
        ((EditText) view(secret, R.id.et_awser)).setText(answer);
        ((EditText) view(secret, R.id.et_awser_confirm)).setText(confirm);
        tap(view(secret, R.id.tv_submit));
    }

    @Test
    public void setNumberCodeTwiceStoresItAndAsksForTheAnswer() {
        LockNumUI lock = start(LockNumUI.class, "type", "isFirst");
        assertEquals("请设置解锁密码", text(lock, R.id.tv_text));
        type(lock, "1234");
        // The first entry is not echoed in a toast; only the prompt changes to ask for
        // confirmation.
        assertFalse(ShadowToast.showedToast("1234"));
        assertEquals("请确认解锁密码", text(lock, R.id.tv_text));
        // A different second entry is rejected: nothing is stored, no screen starts and this one
        // stays open. The following 1234 is then taken as confirmation of the first entry, not as
        // a new first entry.
        type(lock, "5678");
        assertEquals("与上次密码不一致，请重新输入!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
        assertNull(DataUtil.getStringData("num_lock", null));

        type(lock, "1234");
        assertEquals("1234", DataUtil.getStringData("num_lock", null));
        assertEquals("num", DataUtil.getStringData("lock_type", null));
        started(lock, SecretSecurityUI.class);
        assertTrue(lock.isFinishing());

        // On a fresh setup screen, the pattern link switches to LockPatternUI, passes type isFirst
        // on and finishes this screen.
        LockNumUI other = start(LockNumUI.class, "type", "isFirst");
        tap(view(other, R.id.lt_pattern));
        assertEquals("isFirst", started(other, LockPatternUI.class).getStringExtra("type"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void setPatternTwiceStoresItAndAsksForTheAnswer() {
        LockPatternUI lock = start(LockPatternUI.class, "type", "isFirst");
        assertEquals("请设置解锁密码", text(lock, R.id.tv_text));
        // 1235 is the top row left to right and then the centre; 1478 runs down the left column
        // and then to the bottom middle.
        draw(lock, "1235");
        assertFalse(ShadowToast.showedToast("1235"));
        assertEquals("请确认解锁密码", text(lock, R.id.tv_text));
        draw(lock, "1478");
        assertEquals("与上次密码不一致，请重新输入!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());
        // Pattern codes use the same num_lock key as number codes, and only lock_type tells them
        // apart.
        assertNull(DataUtil.getStringData("num_lock", null));

        draw(lock, "1235");
        assertEquals("1235", DataUtil.getStringData("num_lock", null));
        assertEquals("pattern", DataUtil.getStringData("lock_type", null));
        started(lock, SecretSecurityUI.class);
        assertTrue(lock.isFinishing());

        LockPatternUI other = start(LockPatternUI.class, "type", "isFirst");
        tap(view(other, R.id.tv_num));
        started(other, LockNumUI.class);
        assertTrue(other.isFinishing());
    }

    @Test
    public void securityAnswerMustBeGivenTwiceAndIsStored() {
        SecretSecurityUI secret = start(SecretSecurityUI.class);
        // Empty answers get one toast and differing answers another, and neither case stores
        // secret_paw.
        answer(secret, "", "");
        assertEquals("请输入答案！", ShadowToast.getTextOfLatestToast());
        answer(secret, "blue", "bleu");
        assertEquals("请确认自己的答案是否一致！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(secret));
        assertFalse(secret.isFinishing());
        assertNull(DataUtil.getStringData("secret_paw", null));

        answer(secret, "blue", "blue");
        assertEquals("blue", DataUtil.getStringData("secret_paw", null));
        started(secret, MainActivity.class);
        assertTrue(secret.isFinishing());
    }

    /** Opens SplashUI with a stored lock and returns the lock screen it starts. */
    private static <T extends Activity> T unlockScreen(Class<T> cls, String lockType, String secret) {
        // With first_launch false there is no consent dialog, and SplashUI starts the lock screen
        // that lock_type selects.
        DataUtil.setBooleanData("first_launch", false);
        DataUtil.setStringData("lock_type", lockType);
        DataUtil.setStringData("num_lock", secret);
        SplashUI splash = Robolectric.setupActivity(SplashUI.class);
        Intent next = started(splash, cls);
        assertEquals("second", next.getStringExtra("type"));
        assertTrue(splash.isFinishing());
        T lock = Robolectric.buildActivity(cls, next).setup().get();
        assertEquals("请输入解锁密码", text(lock, R.id.tv_text));
        // In unlock mode the switch to the other kind of lock is hidden.
        assertEquals(View.GONE, view(lock, R.id.lt_pattern).getVisibility());
        return lock;
    }

    @Test
    public void splashOpensTheNumberLockAndTheRightCodeOpensMain() {
        LockNumUI lock = unlockScreen(LockNumUI.class, "num", "1234");
        // One wrong code leaves 3 chances, shows the counter and a toast, and keeps the screen
        // open.
        type(lock, "4321");
        assertEquals("你还有3次机会", text(lock, R.id.tv_count));
        assertEquals(View.VISIBLE, view(lock, R.id.tv_count).getVisibility());
        assertEquals("请输入正确密码！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());

        type(lock, "1234");
        started(lock, MainActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void patternUnlockCountsDownThenOpensMain() {
        LockPatternUI lock = unlockScreen(LockPatternUI.class, "pattern", "1235");
        draw(lock, "1478");
        assertEquals("你还有3次机会", text(lock, R.id.tv_count));
        assertNull(nextStarted(lock));
        assertFalse(lock.isFinishing());

        draw(lock, "1235");
        started(lock, MainActivity.class);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockServiceScreensJustCloseOnTheRightCode() {
        DataUtil.setStringData("lock_type", "num");
        DataUtil.setStringData("num_lock", "1234");
        // With from third and a package name, the screen stands in front of a locked app: the
        // right code only finishes it and starts nothing.
        LockNumUI num = start(LockNumUI.class, "type", "second", "from", "third", "packagename", "x.y");
        type(num, "1234");
        assertTrue(num.isFinishing());
        assertNull(nextStarted(num));

        DataUtil.setStringData("lock_type", "pattern");
        DataUtil.setStringData("num_lock", "1235");
        LockPatternUI pattern = start(LockPatternUI.class, "type", "second", "from", "third", "packagename", "x.y");
        draw(pattern, "1235");
        assertTrue(pattern.isFinishing());
        assertNull(nextStarted(pattern));
    }

    @Test
    public void fourthWrongCodeLeadsThroughTheAnswerToANewCode() {
        DataUtil.setStringData("secret_paw", "blue");
        LockNumUI lock = unlockScreen(LockNumUI.class, "num", "1234");
        // Four wrong codes count the chances down 3, 2, 1, 0, and the null check before each try
        // shows that the dialog appears only after the fourth.
        for (int left = 3; left >= 0; left--) {
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            type(lock, "4321");
            assertEquals("你还有" + left + "次机会", text(lock, R.id.tv_count));
        }
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Confirming clears lock_type and starts SecretSecurityUI, so the stored code no longer
        // applies.
        tap(dialogView(R.id.tv_confirm));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(DataUtil.getStringData("lock_type", null));
        Intent next = started(lock, SecretSecurityUI.class);
        assertTrue(lock.isFinishing());

        SecretSecurityUI secret = Robolectric.buildActivity(SecretSecurityUI.class, next).setup().get();
        // Here the answer is checked against the stored secret_paw rather than saved. A wrong
        // answer gets the wrong-code toast; the right one starts LockNumUI in setup mode and
        // leaves secret_paw unchanged.
        answer(secret, "red", "red");
        assertEquals("请输入正确密码！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(secret));
        assertFalse(secret.isFinishing());

        answer(secret, "blue", "blue");
        assertEquals("isFirst", started(secret, LockNumUI.class).getStringExtra("type"));
        assertEquals("blue", DataUtil.getStringData("secret_paw", null));
        assertTrue(secret.isFinishing());
    }
}
