package com.garvebex.pangmaobao.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.adapter.HomeAdapter;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the tests of the home and wealth tabs, the feedback and the web pages do over and over: log
 * a seeded user in, open the main screen as the loading screen does, find a tab's fragment, read a
 * text, and take the next screen the app asked for.
 */
public final class Steps {

    private Steps() {
    }

    /** Logs the user in at the stand-in and stores the login the way LoginFragment does. */
    public static State.User login(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", StubServer.md5("Abcd1234"));
        params.put("version", "1.0");
        String token = JSON.parseObject(StubServer.call("app/user/login", params, null)).getString("token");
        PreferenceUtil.writeBoolean("isLoginSuccess", true);
        PreferenceUtil.writeString("userToken", token);
        PreferenceUtil.writeString("userMobile", mobile);
        return StubServer.state().byMobile(mobile);
    }

    /** The main screen, started without extras as LoadingActivity starts it, with its home tab. */
    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(300);
        return main;
    }

    /** The first fragment of the class under the activity (nested fragments included). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, final Class<T> type) {
        final Object[] found = new Object[1];
        Host.await(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(found[0]);
    }

    private static Object find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The rows that a bid list fragment shows (its HomeAdapter's data). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> rows(Fragment list) {
        try {
            Field field = list.getClass().getDeclaredField("homeAdapter");
            field.setAccessible(true);
            return ((HomeAdapter) field.get(list)).mDatas;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bid ids of the rows, joined by spaces. */
    public static String ids(Fragment list) {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> row : new ArrayList<>(rows(list))) {
            b.append(b.length() == 0 ? "" : " ").append(row.get("bidId"));
        }
        return b.toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the next activity the app starts and checks which screen it is (not built). */
    public static Intent started(Class<? extends Activity> type) {
        Host.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
