package com.garvebex.pangmaobao.ui.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests of the login, password, gesture, account and message screens do over and over:
 * start from freshly seeded server data, log a seeded user in, type, tap, and wait for a toast or
 * for the next screen the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
abstract class Steps {

    /** The login password of every seeded user. */
    static final String PASSWORD = "Abcd1234";

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    /** Logs the user in at the stand-in and stores the login the way LoginFragment does. */
    static State.User login(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", StubServer.md5(PASSWORD));
        params.put("version", "1.0");
        String token = JSON.parseObject(StubServer.call("app/user/login", params, null)).getString("token");
        PreferenceUtil.writeBoolean("isLoginSuccess", true);
        PreferenceUtil.writeString("userToken", token);
        PreferenceUtil.writeString("userMobile", mobile);
        return user(mobile);
    }

    static State.User user(String mobile) {
        State state = StubServer.state();
        synchronized (state) {
            return state.byMobile(mobile);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the texts into the fields, in turn (extra texts are left over). */
    static void fill(Activity activity, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], texts[i]);
        }
    }

    /** Taps the view and runs what that posts (a toast shows on the next turn of the looper). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the latest toast is the text. */
    static void awaitToast(final String text) {
        Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the app starts and gives its intent (the screen is not built). */
    static Intent awaitStarted() {
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** As awaitStarted, and checks which screen it is. */
    static Intent awaitStarted(Class<? extends Activity> type) {
        Intent intent = awaitStarted();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return intent;
    }

    /** Nothing started since the last look. */
    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }
}
