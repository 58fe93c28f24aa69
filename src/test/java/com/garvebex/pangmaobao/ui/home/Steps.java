package com.garvebex.pangmaobao.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.adapter.HomeAdapter;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * What the tests of the home and wealth tabs, the feedback and the web pages do over and over: log
 * a seeded user in, open the main screen as the loading screen does, find a tab's fragment and
 * read the rows of a bid list.
 */
public final class Steps {

    private Steps() {
    }

    /** Logs the user in at the stand-in as Host.logIn does, and gives the user's record. */
    public static State.User login(String mobile) {
        Host.logIn(mobile);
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

}
