/*
 * Checks the risk-assessment screen under Robolectric against a freshly started StubServer, with
 * one seeded user logged in. The first test starts it with no riskName and opens the questionnaire
 * WebView. It posts the answers straight to the server and calls the page's JavaScript bridge to
 * reach the result view. The second test seeds a score for each of five types and starts with
 * riskName, checking the type, icon and dot shown. Both share the server User record held in user:
 * the first test reads its riskScore after the post, and the second writes it before each start.
 */
package com.garvebex.pangmaobao.ui.menu;

import android.graphics.drawable.Drawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.menu.activity.RiskAssessmentActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Risk assessment, from the start page through the questionnaire to the result. */
@RunWith(RobolectricTestRunner.class)
public class RiskAssessmentTest {

    /**
     * The server's own record of the logged-in user; tests read its token and read or write its
     * riskScore.
     */
    private State.User user;

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
        Host.logIn("13800000004");
        // Read after logIn, so its token is the one the questionnaire URL must carry.
        user = StubServer.state().byMobile("13800000004");
    }

    private static String title(RiskAssessmentActivity a) {
        return ((TitleBar) a.findViewById(R.id.tb_risk_assessment)).getTitle().toString();
    }

    /**
     * Gives the resource entry name the image's background was created from, such as
     * icon_risk_state_r4, so icons are compared by name.
     */
    private static String icon(ImageView v) {
        return v.getResources().getResourceEntryName(shadowOf(v.getBackground()).getCreatedFromResId());
    }

    @Test
    public void questionnaireAnsweredThenResultShown() throws Exception {
        // as the re-assess dialog starts it: no riskName
        RiskAssessmentActivity a = Screens.start(RiskAssessmentActivity.class);
        Host.click(a.findViewById(R.id.tv_start_assessment_start));
        WebView web = a.findViewById(R.id.wv_assessment);
        // The WebView loads its URL after the start tap, not at once, so the test waits until a
        // URL has been recorded.
        Host.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(StubServer.start().base + "open/risk/questions?userToken=" + user.token, url);
        // back while answering asks first; going on keeps the questionnaire
        a.onBackPressed();
        Host.settle(0);
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_state_continue));
        assertFalse(a.isFinishing());

        // the person answers at the page (20 + 20 + 14 + 8 + 4 = 66, 积极型) and taps the details
        String result = StubServer.post(url, "userToken=" + user.token + "&q0=3&q1=3&q2=2&q3=1&q4=0");
        assertTrue(result, result.contains("积极型") && result.contains("app.toRiskDetail()"));
        assertEquals(Integer.valueOf(66), user.riskScore);
        // The activity registers its JavaScript interface as app; calling toRiskDetail through
        // reflection does what the result page's link does.
        Object bridge = shadowOf(web).getJavascriptInterface("app");
        bridge.getClass().getMethod("toRiskDetail").invoke(bridge);
        // Waits for both the result layout's limit view and a filled type text, since the layout
        // appears before the server data fills it.
        Host.await(() -> a.findViewById(R.id.tv_risk_state_limit) != null && Host.text(a, R.id.tv_risk_state_type).length() > 0);
        assertEquals("评测结果", title(a));
        assertEquals("积极型", Host.text(a, R.id.tv_risk_state_type));
        assertEquals("66", Host.text(a, R.id.tv_risk_state_point));
        assertEquals("评估时间:" + State.date(System.currentTimeMillis()), Host.text(a, R.id.tv_risk_state_time));
        assertEquals("您的总投资额为50万", Host.text(a, R.id.tv_risk_state_limit));
        assertEquals("icon_risk_state_r4", icon((ImageView) a.findViewById(R.id.img_risk_state_level)));
        // After the switch the fragment tagged assessmentFragment is gone, so back finishes the
        // activity instead of asking first.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("assessmentFragment"));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** The level icon and the orange dot follow the type name the server gives. */
    @Test
    public void levelIconAndDotFollowTheRiskType() {
        // The arrays run in step: i = 1 seeds 30 and expects the second type, icon r2 and a dot; i
        // = 2 seeds 50 and expects the third type, icon r3 and no dot.
        int[] scores = {10, 30, 50, 70, 90};
        String[] names = {"保守型", "谨慎型", "稳健型", "积极型", "激进型"};
        boolean[] dot = {false, true, false, true, true};
        for (int i = 0; i < scores.length; i++) {
            // The score is written under the server state's lock, the same object the other tests
            // synchronize on.
            synchronized (StubServer.state()) {
                user.riskScore = scores[i];
            }
            // as the drawer starts it: with the user's riskName
            RiskAssessmentActivity a = Screens.start(RiskAssessmentActivity.class, "riskName", names[i]);
            // Waiting for the seeded score in the point text shows the server's answer arrived,
            // not only the riskName extra.
            Host.await(() -> Host.text(a, R.id.tv_risk_state_point).equals(String.valueOf(user.riskScore)));
            assertEquals(names[i], Host.text(a, R.id.tv_risk_state_type));
            assertEquals("icon_risk_state_r" + (i + 1), icon((ImageView) a.findViewById(R.id.img_risk_state_level)));
            Drawable left = ((TextView) a.findViewById(R.id.tv_risk_state_state)).getCompoundDrawables()[0];
            // The type name is the failure message; the dot is the left compound drawable of the
            // state text, null when absent.
            assertEquals(names[i], dot[i], left != null);
        }
    }
}
