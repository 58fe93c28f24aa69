package com.garvebex.pangmaobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part for the start runner and the tests: runs the main looper while background work
 * (requests to the server stand-in, timers) finishes, starts the activity that the app asked for,
 * and writes a picture of a screen; for the tests also what they all do: log a seeded user in, tap,
 * type, read a text, and wait for a toast or for the screen the app asks for.
 */
public final class Host {

    private Host() {
    }

    /** Runs posted main-thread work until the condition holds, for at most fifteen seconds. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets background work and the main looper run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity that the app starts, and starts it as Android would. */
    public static Activity next() {
        final android.app.Application app = RuntimeEnvironment.getApplication();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes a PNG of the activity's window to target/shots/NAME.png. */
    public static File shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /** Logs the seeded user in at the server stand-in and stores the login as LoginFragment does; gives the token. */
    public static String logIn(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", StubServer.md5("Abcd1234"));
        String token = JSON.parseObject(StubServer.call("app/user/login", params, null)).getString("token");
        PreferenceUtil.writeBoolean("isLoginSuccess", true);
        PreferenceUtil.writeString("userToken", token);
        PreferenceUtil.writeString("userMobile", mobile);
        return token;
    }

    /** Taps the view and lets the main looper run (ButterKnife takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        settle(0);
    }

    /** Types the text into the field of the activity and lets the main looper run. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle(0);
    }

    /** The text of the TextView with the id in the activity, dialog or view. */
    public static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Waits until the latest toast is the text. */
    public static void awaitToast(final String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity the app starts and gives its intent (the screen is not built). */
    public static Intent started() {
        final android.app.Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** As started(), and checks which screen it is. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent = started();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return intent;
    }

    /** Nothing started since the last look. */
    public static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }
}
