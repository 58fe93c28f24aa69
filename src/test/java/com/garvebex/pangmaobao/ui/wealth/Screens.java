package com.garvebex.pangmaobao.ui.wealth;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * What the wealth and menu tests share: a login as the login screen stores it, starting a screen
 * with string extras as its caller does, taps and list drags, the texts a view shows, and a page
 * of the stand-in.
 */
public final class Screens {

    private Screens() {
    }

    /** Logs in at the server stand-in and stores what the login screen stores; returns the token. */
    public static String logIn(String mobile) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        p.put("password", StubServer.md5("Abcd1234"));
        String token = JSON.parseObject(StubServer.call("app/user/login", p, null)).getString("token");
        PreferenceUtil.writeBoolean("isLoginSuccess", true);
        PreferenceUtil.writeString("userToken", token);
        PreferenceUtil.writeString("userMobile", mobile);
        return token;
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
     * Taps the view and lets the main looper run, as time passes between a person's taps: a dialog
     * it opens gets its window, and ButterKnife's guard against double taps lets the next tap in.
     */
    public static void click(View v) {
        v.performClick();
        Host.settle(0);
    }

    /** Drags the list to its end as a finger would, and lets a page that it asks for arrive. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 10000);
        Host.settle(200);
    }

    /** The rows of a list that has a refresh header and a load-more footer. */
    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The page the stand-in serves at the URL, as a browser would get it. */
    public static String page(String url) throws Exception {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
