package com.garvebex.pangmaobao.ui.wealth;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

/**
 * What the wealth and menu tests share: starting a screen with string extras as its caller does,
 * a tab's list and its drags, the texts a view shows, and a page of the stand-in.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the screen with the string extras (name, value, ...). */
    public static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews under the view, each followed by "|". */
    public static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Scrolls the list to its end, then drags it up as a finger would (slowly: no fling), and lets
     * a page that it asks for arrive.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 10000);
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 200, 0));
        Host.settle(200);
    }

    /** The rows of a list that has a refresh header and a load-more footer. */
    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The list (by its id) of the fragment of the class under the activity, once the fragment is there. */
    public static RecyclerView list(FragmentActivity a, Class<? extends Fragment> type, int id) {
        Host.await(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** The page the stand-in serves at the URL, as a browser would get it. */
    public static String page(String url) throws Exception {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
