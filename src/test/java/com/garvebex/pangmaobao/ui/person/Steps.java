package com.garvebex.pangmaobao.ui.person;

import android.app.Activity;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the tests of the login, password, gesture, account and message screens do over and over:
 * start from freshly seeded server data, log a seeded user in, fill a form and tap (the steps
 * themselves are Host's).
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

    /** Logs the user in at the stand-in as Host.logIn does, and gives the user's record. */
    static State.User login(String mobile) {
        Host.logIn(mobile);
        return user(mobile);
    }

    static State.User user(String mobile) {
        State state = StubServer.state();
        synchronized (state) {
            return state.byMobile(mobile);
        }
    }

    /** Types the texts into the fields, in turn (extra texts are left over). */
    static void fill(Activity activity, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            Host.type(activity, ids[i], texts[i]);
        }
    }

    /** Taps the view and runs what that posts (a toast shows on the next turn of the looper). */
    static void click(Activity activity, int id) {
        Host.click(activity.findViewById(id));
    }
}
