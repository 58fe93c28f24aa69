/*
 * Drives the help-and-feedback screen and the contact screen it opens, under Robolectric, against
 * a freshly started StubServer with one user logged in. Each test starts the help screen with
 * Screens.start. It taps rows through the tap helper and checks the screen that Host reports as
 * started next. The FAQ test pages through a question list the server serves and toggles one
 * answer open and shut. The contact test copies each copy row through its dialog and follows the
 * dial, map, link and store intents, reading shadowed dialogs, toasts and the shared Application's
 * clipboard.
 */
package com.garvebex.pangmaobao.ui.menu;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.main.activity.AgreementActivity;
import com.garvebex.pangmaobao.ui.main.activity.FeedbackActivity;
import com.garvebex.pangmaobao.ui.menu.activity.ContactUsActivity;
import com.garvebex.pangmaobao.ui.menu.activity.HelperAndFeedbackActivity;
import com.garvebex.pangmaobao.ui.menu.activity.QuestionTypeActivity;
import com.garvebex.pangmaobao.ui.wealth.Screens;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garvebex.pangmaobao.ui.wealth.Screens.rows;
import static com.garvebex.pangmaobao.ui.wealth.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help types with the FAQ list of a type, and contact us. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndContactTest {

    /**
     * The shared test Application: copy reads its clipboard service, and the contact test installs
     * a package and turns on activity checks through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void seed() {
        // Stopping before starting gives each test a new server state, so data one test changes
        // never reaches the next.
        StubServer.stop();
        StubServer.start();
        Host.logIn("13800000001");
    }

    /**
     * Clicks the view with this id on the from screen and returns the screen Host.next reports as
     * started by that click.
     */
    private static Activity tap(Activity from, int id) {
        Host.click(from.findViewById(id));
        return Host.next();
    }

    @Test
    public void helpTypesAndFaqListWithExpandingAnswers() {
        HelperAndFeedbackActivity help = Screens.start(HelperAndFeedbackActivity.class);
        // Every tap is made from the same help screen, so each of the three row checks stands
        // apart from the others.
        assertTrue(tap(help, R.id.rl_feedback_prize) instanceof FeedbackActivity);
        assertTrue(tap(help, R.id.rl_contact_us) instanceof ContactUsActivity);
        QuestionTypeActivity q = (QuestionTypeActivity) tap(help, R.id.rl_wealth_management_products);
        assertEquals("标的相关", ((TitleBar) q.findViewById(R.id.tb_question_type)).getTitle().toString());
        RecyclerView list = q.findViewById(R.id.xrcy_question_type);
        // six questions of this type at the server, five to a page: the first page fits the screen
        Host.await(() -> rows(list) == 5);
        // The assertion message is the whole joined text, so a failure shows which rows were
        // present; the question is matched with the trailing bar that follows each text in what
        // texts returns.
        assertTrue(texts(list), texts(list).contains("什么是定期标的?|"));
        // Five rows fit on the screen, so the list can't scroll further down; the next page is
        // asked for by scrollToEnd instead.
        assertFalse(list.canScrollVertically(1));
        Screens.scrollToEnd(list);
        // Six questions at five a page: the first scroll brings page two with its single row,
        // making six, and a second scroll finds no more and shows the end text.
        Host.await(() -> rows(list) == 6);
        Screens.scrollToEnd(list);
        Host.await(() -> texts(list).contains("没有更多了"));
        assertTrue(texts(list), texts(list).contains("为什么不能购买某些标的?|"));

        // Back at the top and settled, so the children are laid-out rows and child 1 is a question
        // row with its answer views.
        list.scrollToPosition(0);
        Host.settle(0);
        View row = list.getChildAt(1);
        View answer = row.findViewById(R.id.ll_question_type);
        // The answer starts collapsed, yet its WebView already holds the answer HTML loaded
        // through loadDataWithBaseURL.
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals("<p>定期标的是有固定期限的出借项目,到期后本息回到账户余额。</p>",
                shadowOf((WebView) row.findViewById(R.id.wv_question_type_content)).getLastLoadDataWithBaseURL().data);
        // Each click on the title toggle flips the answer between VISIBLE and GONE; both
        // directions are checked.
        Host.click(row.findViewById(R.id.tgbtn_question_type_title));
        assertEquals(View.VISIBLE, answer.getVisibility());
        Host.click(row.findViewById(R.id.tgbtn_question_type_title));
        assertEquals(View.GONE, answer.getVisibility());
    }

    /** Taps a copy row and the dialog's copy button; returns what the dialog showed. */
    private String copy(Activity contact, int row) {
        // The click opens a copy dialog, the latest one; its text is read before copying so the
        // clipboard can be compared with exactly what was shown.
        Host.click(contact.findViewById(row));
        Dialog d = ShadowDialog.getLatestDialog();
        String shown = ((TextView) d.findViewById(R.id.tv_copy_content)).getText().toString();
        Host.click(d.findViewById(R.id.btn_copy_copy));
        // A copy counts only if the success toast appears and the clipboard's first item equals
        // the dialog text.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clip.getPrimaryClip().getItemAt(0).getText().toString());
        return shown;
    }

    @Test
    public void contactUsCopiesEachRowsTextCallsMapsAndLinks() {
        HelperAndFeedbackActivity help = Screens.start(HelperAndFeedbackActivity.class);
        Activity c = tap(help, R.id.rl_contact_us);
        assertEquals("2.2.5.1", Host.text(c, R.id.tv_contact_us_updateversion));
        assertEquals("example_service", copy(c, R.id.rl_customer_service_weixin));
        assertEquals("kf@company.example", copy(c, R.id.rl_business_mailbox));
        assertEquals("示例应用", copy(c, R.id.rl_wechat_public_number));
        assertEquals("示例企业", copy(c, R.id.rl_company_name));

        // The phone row opens a call dialog whose call button starts ACTION_DIAL with a tel: URI,
        // which only fills in the dialer.
        Host.click(c.findViewById(R.id.rl_customer_service_phone));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_call_phone_call));
        Intent dial = Host.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // no map app: a toast and the store page; with Baidu Map installed, its geocoder
        Host.click(c.findViewById(R.id.rl_company_address));
        // No map package is installed yet, so the first map choice shows its not-installed toast
        // and starts a market details URI for that package.
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_map_gaode));
        assertEquals("您尚未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.autonavi.minimap", Host.started().getDataString());
        // Installing a PackageInfo with this package name through the shadow PackageManager lets
        // the second map choice find it; only the URI prefix is checked, so the encoded address is
        // left open.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        Host.click(c.findViewById(R.id.rl_company_address));
        Host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_map_baidu));
        assertTrue(Host.started().getDataString().startsWith("baidumap://map/geocoder?src=openApiDemo&address="));

        // The site and weibo rows open AgreementActivity and pass the page through the url and
        // title extras.
        Activity site = tap(c, R.id.rl_company_site);
        assertTrue(site instanceof AgreementActivity);
        assertEquals("https://www.company.example/", site.getIntent().getStringExtra("url"));
        assertEquals("新浪微博-示例应用", tap(c, R.id.rl_sina_weibo).getIntent().getStringExtra("title"));
        Host.click(c.findViewById(R.id.rl_app_store));
        assertEquals("market://details?id=com.garvebex.pangmaobao", Host.started().getDataString());
        // a device with no app store: a toast, and the screen stays
        shadowOf(app).checkActivities(true);
        Host.click(c.findViewById(R.id.rl_app_store));
        assertEquals("您尚未安装应用市场", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }
}
