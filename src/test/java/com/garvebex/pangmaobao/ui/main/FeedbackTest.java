/*
 * Exercises the feedback form reached from the help and feedback screen. Each test restarts the
 * stub server, logs a seeded user in, taps the feedback row, and builds FeedbackActivity from the
 * intent that tap started. One test checks the character counter, that the chosen options and both
 * texts reach the server as one joined record, and that the form closes after the success toast.
 * The other checks that blank input is refused, and that after the clear button a submit is
 * refused too and nothing reaches the server.
 */
package com.garvebex.pangmaobao.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.home.Steps;
import com.garvebex.pangmaobao.ui.main.activity.FeedbackActivity;
import com.garvebex.pangmaobao.ui.menu.activity.HelperAndFeedbackActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback form, opened from help and feedback, sends the chosen options and the texts. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private FeedbackActivity form;

    @Before
    public void open() {
        StubServer.stop();
        StubServer.start();
        Steps.login("13800000001");
        // The form is built from the intent the help screen started, not from a new one, so it
        // gets whatever extras that row supplies.
        Robolectric.buildActivity(HelperAndFeedbackActivity.class).setup().get().findViewById(R.id.rl_feedback_prize).performClick();
        form = Robolectric.buildActivity(FeedbackActivity.class, Host.started(FeedbackActivity.class)).setup().get();
    }

    private void check(int option) {
        // getChildAt returns only rows the list has laid out, so option must be lower than that
        // count; a higher index gives null and a NullPointerException.
        RecyclerView options = (RecyclerView) form.findViewById(R.id.rcy_feedback);
        ((CheckBox) options.getChildAt(option).findViewById(R.id.cbx_feedback_ischeck)).performClick();
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static List<String> feedbacks() {
        // The server's list of received feedback records, read straight from its state.
        return StubServer.state().feedbacks;
    }

    @Test
    public void optionsAndTextsReachTheServer() {
        check(0);
        check(2);
        type(R.id.edt_feedback_content, " 提现到账太慢 ");
        type(R.id.edt_feedback_weixin, "wx123");
        // The counter counts the content as typed, including its two spaces: six characters plus
        // two spaces gives 8 of 200.
        assertEquals("8/200", Host.text(form, R.id.tv_feecback_sum));
        form.findViewById(R.id.tv_feedback_commit).performClick();
        Host.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The record is the mobile, then the labels of options 0 and 2, the content with its
        // spaces trimmed and the weixin text, joined by commas. Only the newest record is checked.
        assertEquals("13800000001: 可投资标的的产品周期(太短,太长等),充值/提现体验(时间长,遇到维护等),提现到账太慢,wx123",
                feedbacks().get(feedbacks().size() - 1));
        assertTrue(form.isFinishing());
    }

    @Test
    public void nothingChosenOrTypedSendsNothing() {
        // Content made only of spaces counts as nothing typed, so with no option checked the
        // submit is refused.
        type(R.id.edt_feedback_content, "   ");
        form.findViewById(R.id.tv_feedback_commit).performClick();
        assertEquals("请选择或者输入提交内容", ShadowToast.getTextOfLatestToast());
        // what was chosen and typed is gone after "清空"
        check(1);
        type(R.id.edt_feedback_content, "闪退");
        type(R.id.edt_feedback_weixin, "wx123");
        // The right title bar button clears the form; settling lets the clearing run before the
        // toast record is reset.
        form.findViewById(R.id.rightbtn_linear).performClick();
        Host.settle(50);
        // Resetting the toast record makes the next assertion see a toast from this second submit,
        // not from the first.
        ShadowToast.reset();
        form.findViewById(R.id.tv_feedback_commit).performClick();
        assertEquals("请选择或者输入提交内容", ShadowToast.getTextOfLatestToast());
        // Waits in case a request was sent anyway, then checks that the server received no record
        // and the form is still open.
        Host.settle(300);
        assertEquals(0, feedbacks().size());
        assertTrue(!form.isFinishing());
    }
}
