package com.garvebex.pangmaobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program here: the server stand-in, then the launcher activity as Android would (the
 * manifest's application first), following each screen it opens; a PNG of each screen reached goes
 * to target/shots. Run with: mvn test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(loading, "1-loading");
        Activity screen = Host.next();
        show(screen, "2-" + screen.getClass().getSimpleName());
        ViewPager pager = (ViewPager) screen.findViewById(R.id.vpg_navigation_page);
        if (pager != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, "3-guide-last-page");
            ((TextView) screen.findViewById(R.id.tv_second_page_start)).performClick();
            screen = Host.next();
        }
        Host.settle(1500);
        show(screen, "4-" + screen.getClass().getSimpleName());
    }

    /**
     * Draws a first frame (it starts the cross-fades of loaded images), lets the animations run
     * their time, then writes the screen's PNG.
     */
    private static void show(Activity activity, String name) throws Exception {
        Host.shot(activity, name);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("screen: " + Host.shot(activity, name));
    }
}
