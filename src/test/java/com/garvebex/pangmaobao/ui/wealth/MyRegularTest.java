package com.garvebex.pangmaobao.ui.wealth;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.garvebex.pangmaobao.Host;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.stub.server.State;
import com.garvebex.pangmaobao.stub.server.StubServer;
import com.garvebex.pangmaobao.ui.menu.activity.InformationDisclosureActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyCurrentActivity;
import com.garvebex.pangmaobao.ui.wealth.activity.MyRegularActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.garvebex.pangmaobao.ui.wealth.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My regular holdings, totals, the three tabs and the disclosure link; my current. */
@RunWith(RobolectricTestRunner.class)
public class MyRegularTest {

    @Before
    public void seed() {
        StubServer.stop();
        StubServer.start();
    }

    @Test
    public void totalsTabsRowsAndDisclosureLink() throws Exception {
        Host.logIn("13800000001");
        State state = StubServer.state();
        State.User u = state.byMobile("13800000001");
        // a holding in a bid still raising money, beside the seeded ones (in interest x2, repaid x1)
        synchronized (state) {
            State.Invest i = new State.Invest();
            i.id = state.nextId();
            i.userId = u.id;
            i.bidId = state.bid("XW1001").id;
            i.amount = new BigDecimal("1000");
            state.invests.add(i);
        }
        MyRegularActivity a = Screens.start(MyRegularActivity.class);
        ViewPager pager = a.findViewById(R.id.vpg_my_regular);
        Host.await(() -> pager.getAdapter() != null);
        Host.settle(100);
        assertEquals("31,000.00", Host.text(a, R.id.tv_my_regular_capital));
        assertEquals("33.33", Host.text(a, R.id.tv_my_regular_totalincome));
        assertEquals("1,246.68", Host.text(a, R.id.tv_my_regular_income));

        String notInterest = texts(page(pager, 0));
        assertTrue(notInterest, notInterest.matches("专享宝A001\\|1,000.00\\|.*\\|6.67\\|.*\\|\\+0.00\\|.*\\|计息日 : 满标次日\\|"));
        Host.click(a.findViewById(R.id.rbtn_myregular_in_draw));
        assertEquals(1, pager.getCurrentItem());
        String interesting = texts(page(pager, 1));
        assertTrue(interesting, interesting.matches("专享宝A006\\|10,000.00\\|.*\\|220.00\\|.*预计到期日 : .*优选盈B005\\|20,000.00\\|.*\\|1,020.01\\|.*"));
        Host.click(a.findViewById(R.id.rbtn_myregular_have_honour));
        assertEquals(2, pager.getCurrentItem());
        String repaid = texts(page(pager, 2));
        assertTrue(repaid, repaid.matches("专享宝A007\\|5,000.00\\|.*\\|33.33\\|.*\\|兑付日 : .*"));

        // the disclosure link of the first in-interest row opens the credit's disclosure page
        View link = page(pager, 1).findViewById(R.id.tv_my_regualr_interesrates_updatetime);
        assertEquals("信息披露(2024-05-20更新)", ((android.widget.TextView) link).getText().toString());
        link.performClick();
        Activity d = Host.next();
        assertTrue(d instanceof InformationDisclosureActivity);
        String url = shadowOf((WebView) d.findViewById(R.id.wv_information_disclosure)).getLastLoadedUrl();
        assertEquals(StubServer.start().base + "open/disclosure/credit?merchanismHisAuditAcceptCreditId=CR1006&bidId="
                + state.bid("XW1006").id, url);
        assertTrue(Screens.page(url).contains("CR1006"));
    }

    /** My current: nothing in the app starts it; an intent does. */
    @Test
    public void myCurrentShowsItsScreen() {
        MyCurrentActivity a = Screens.start(MyCurrentActivity.class);
        String shown = texts(a.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("我的活期|") && shown.contains("暂无活期产品|"));
    }

    private static View page(ViewPager pager, int position) {
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}
