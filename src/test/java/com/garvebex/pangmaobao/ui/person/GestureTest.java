/*
 * Drives the gesture lock through its screens in Robolectric: setting it from account settings,
 * unlocking at start, and turning it off. `draw` turns cell numbers into touch events on a
 * `LockPatternView`. `savePattern` stores `PATTERN` directly so a test can start with a lock
 * already set. Results are handed back to the settings screen with `receiveResult`, because each
 * screen is built on its own. Every test runs after `logIn`, and later assertions read the
 * preference flags the screens write.
 */
package com.garvebex.pangmaobao.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ToggleButton;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.library.gesture.LockPatternUtils;
import com.garvebex.pangmaobao.library.gesture.LockPatternView;
import com.garvebex.pangmaobao.ui.main.activity.LoadingActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.person.activity.AccountSettingActivity;
import com.garvebex.pangmaobao.ui.person.activity.LoginActivity;
import com.garvebex.pangmaobao.ui.person.activity.SetGestureActivity;
import com.garvebex.pangmaobao.ui.person.activity.UnlockGesturePasswordActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The gesture lock, set and turned off from account settings, asked for at start. */
public class GestureTest extends Steps {

    /** An L: down the left column, then along the bottom row (cells numbered row * 3 + column). */
    private static final int[] PATTERN = {0, 3, 6, 7};
    /**
     * A top row then one step down the right column; it matches `PATTERN` only at cell 0, so it
     * serves as the wrong pattern.
     */
    private static final int[] OTHER = {0, 1, 2, 5};

    @Before
    public void logIn() {
        // Runs before each test, so the screens have a logged-in mobile; the unlock screen shows
        // it masked as 138****0001.
        login("13800000001");
    }

    /** Draws through the centres of the cells with one finger. */
    private static void draw(LockPatternView view, int... cells) {
        Host.settle(0);
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Column is cell % 3 and row is cell / 3 (integer division); adding 0.5 aims at the
            // centre of the cell. Example: cell 7 on a 300 x 300 view gives column 1 and row 2, so
            // x = 1.5 * 100 = 150 and y = 2.5 * 100 = 250.
            x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            // The first cell is a DOWN and the rest are MOVEs, all sharing timestamp t; x and y
            // outlive the loop so the UP lands on the last cell.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main-looper work queued by the finished pattern, so toasts and tip texts exist
        // before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes the same L as `PATTERN` ("0367") and turns the flag on, so the toggle starts checked
     * and the start screen asks for the lock.
     */
    private static void savePattern() {
        PreferenceUtil.writeBoolean("isOpenGesture", true);
        new LockPatternUtils(RuntimeEnvironment.getApplication()).saveLockPattern(LockPatternUtils.stringToPattern("0367"));
    }

    @Test
    public void isSetFromAccountSettingsByDrawingItTwice() {
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.tgbtn_account_setting_gesture);
        // With the lock off, a click asks `SetGestureActivity` for a result under request code 100
        // instead of changing the toggle at once.
        toggle.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(SetGestureActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(100, asked.requestCode);

        SetGestureActivity a = Robolectric.buildActivity(SetGestureActivity.class, asked.intent).setup().get();
        LockPatternView view = (LockPatternView) a.findViewById(R.id.ges_pwd_lock);
        // Three cells are rejected as too short and do not count as the first drawing.
        draw(view, 0, 1, 2);
        assertEquals("输入长度不够，请重新输入", ShadowToast.getTextOfLatestToast());
        draw(view, PATTERN);
        assertEquals("请再次绘制手势密码", Host.text(a, R.id.tv_set_gesture_tip));
        // A different second drawing is refused, but the first drawing is kept: drawing `PATTERN`
        // again still succeeds.
        draw(view, OTHER);
        assertEquals(a.getString(R.string.lockpattern_need_to_unlock_wrong), ShadowToast.getTextOfLatestToast());
        draw(view, PATTERN);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(100, shadowOf(a).getResultCode());
        assertTrue(new LockPatternUtils(a).checkPattern(LockPatternUtils.stringToPattern("0367")));

        // Delivers the result by hand with code 100, the result code `SetGestureActivity` set;
        // only then are the toggle and the flag asserted.
        shadowOf(settings).receiveResult(asked.intent, 100, null);
        assertTrue(toggle.isChecked());
        assertTrue(PreferenceUtil.readBoolean("isOpenGesture", false));
    }

    @Test
    public void unlockAtStartCountsWrongPatternsAndLocksOutForThirtySeconds() {
        savePattern();
        // With this flag false, `LoadingActivity` opens the unlock screen next, as the following
        // line asserts.
        PreferenceUtil.writeBoolean("isFirstLoading", false);
        Robolectric.buildActivity(LoadingActivity.class).setup();
        UnlockGesturePasswordActivity a = (UnlockGesturePasswordActivity) Host.next();
        assertEquals("138****0001", Host.text(a, R.id.tv_unlock_gesture_password));
        LockPatternView view = (LockPatternView) a.findViewById(R.id.ges_unlock_gesture_password);

        draw(view, 0, 1, 2);
        assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
        // The too-short attempt leaves the masked mobile in place and uses no try; the countdown
        // below still starts at 4.
        assertEquals("138****0001", Host.text(a, R.id.tv_unlock_gesture_password));
        // Five wrong drawings show 4, 3, 2, 1, 0 tries left; the fifth also raises the
        // thirty-second lockout toast.
        for (int left = 4; left >= 0; left--) {
            draw(view, OTHER);
            assertEquals("密码错误，还可以再输入" + left + "次", Host.text(a, R.id.tv_unlock_gesture_password));
        }
        assertEquals("您已5次输错密码，请30秒后再试", ShadowToast.getTextOfLatestToast());
        // After two seconds of clock time the view is disabled and the label counts down, reading
        // 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(view.isEnabled());
        assertEquals("29 秒后重试", Host.text(a, R.id.tv_unlock_gesture_password));
        draw(view, PATTERN);
        // A right pattern drawn while locked out starts nothing.
        assertTrue(Host.nothingStarted());

        // Another 31 seconds, 33 in all, passes the lockout, so the view is enabled again and
        // shows the normal prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(view.isEnabled());
        assertEquals("请绘制手势密码", Host.text(a, R.id.tv_unlock_gesture_password));
        draw(view, PATTERN);
        Host.started(MainActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void isTurnedOffWithThePatternAndForgettingItAtStartLogsOut() {
        savePattern();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.tgbtn_account_setting_gesture);
        assertTrue(toggle.isChecked());
        // With the lock on, the click opens the unlock screen with fromActivity set, again under
        // request code 100.
        toggle.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertEquals("fromAccountSettingActivity", Host.started(UnlockGesturePasswordActivity.class).getStringExtra("fromActivity"));

        // Built from the same intent, so the extra reaches it and it acts as the turn-off screen.
        UnlockGesturePasswordActivity a = Robolectric.buildActivity(UnlockGesturePasswordActivity.class, asked.intent).setup().get();
        draw((LockPatternView) a.findViewById(R.id.ges_unlock_gesture_password), PATTERN);
        assertEquals("手势密码关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // In this mode a right pattern only returns a result; it starts no other screen.
        assertTrue(Host.nothingStarted());
        shadowOf(settings).receiveResult(asked.intent, 100, null);
        assertFalse(toggle.isChecked());
        assertFalse(PreferenceUtil.readBoolean("isOpenGesture", true));

        savePattern();
        // Built without extras, as at start; the forget link there logs out by clearing the login
        // flag and the token, and opens `LoginActivity`.
        UnlockGesturePasswordActivity start = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
        click(start, R.id.tv_unlock_gesture_password_forget);
        Host.started(LoginActivity.class);
        assertFalse(PreferenceUtil.readBoolean("isLoginSuccess", true));
        assertNull(PreferenceUtil.readString("userToken", null));
        assertTrue(start.isFinishing());
    }
}
