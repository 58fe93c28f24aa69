/*
 * Shows the same paged trade-record list as TradeRecordIncomeFragment, but requests type "2" and
 * has no row click handling. process() sets up the list and params and starts a refresh. onRefresh
 * resets to page 1 and onLoadMore asks for the next page. Both go through
 * getAppMywealthPaymentBalanceDetail, which signs the shared params, posts them, appends non-empty
 * pages and flags the end on an empty one.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.trade.adapter.TradeRecordAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class TradeRecordSpendingFragment extends BasePangFragment implements XRecyclerView.LoadingListener {
    private TradeRecordAdapter tradeRecordAdapter;
    private List<Map<String, String>> items;

    @Bind(R.id.xrcy_trade_record)
    XRecyclerView xrcyTradeRecord;
    /**
     * Next page to request, starting at 1; it only grows after a successful response, so a failed
     * request repeats the same page.
     */
    private int pageNo = 1;
    /**
     * Shared by all list requests; only "pageNo" changes between calls.
     */
    private Map<String, String> params;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_trade_record;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        items = new ArrayList<>();
        xrcyTradeRecord.setLayoutManager(new LinearLayoutManager(activity));
        xrcyTradeRecord.setHasFixedSize(true);
        tradeRecordAdapter = new TradeRecordAdapter(activity, R.layout.item_trade_record, items);
        xrcyTradeRecord.setAdapter(tradeRecordAdapter);
        xrcyTradeRecord.setRefreshProgressStyle(22);
        xrcyTradeRecord.setLoadingMoreProgressStyle(22);
        xrcyTradeRecord.setLoadingListener(this);
        xrcyTradeRecord.setArrowImageView(R.drawable.iconfont_downgrey);
        /**
         * params
         * type : 1(收入)/2(消费)
         * pageNo : 当前页
         */
        params = new HashMap<>();
        params.put("type", "2");
        params.put("pageNo", pageNo + "");

        // Loads page 1 through the refresh path, so params above must already be filled.
        xrcyTradeRecord.refresh();
    }

    /*
   获取交易记录
    */
    private void getAppMywealthPaymentBalanceDetail() {
        final ContextRequestParams requestParams = new ContextRequestParams();
        /**
         * 获取加密数据
         */
        String source = SignUtils.getSource(params);
        String context = SignUtils.encryptParams(activity, source);

        requestParams.setContext(context);
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is taken from the context set just above, so the context must be set first; an
        // empty token is sent when none is stored.
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));

        // fastjson serializes the whole request object as the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/payment/balance/detail", body, new LoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object response) {
                xrcyTradeRecord.refreshComplete();
                ResponseData responseData = ResponseParser.helper((String) response);
                if (responseData.getResCode().equals("000000")) {
                    // Refresh sends 1 and success sets 2; the next load-more sends 2, and success
                    // sets 3.
                    pageNo = pageNo + 1;
                    String pageList = responseData.getContentByKey("allDealList");
                    items = JsonUtil.getKeyMapsList(pageList);
                    if (CollectionUtils.isEmpty(items)) {//如果后续没有数据
                        xrcyTradeRecord.setNoMore(true);//设置已到最后一页，后面隐藏加载更多
                    } else {
                        // Appends after the header row rather than replacing rows, so pages
                        // accumulate until onRefresh clears them.
                        tradeRecordAdapter.appendHasHead(items);
                    }
                }
            }

            @Override
            public void onFailed() {
                // Stops the loading indicator on failure too; pageNo is left unchanged.
                xrcyTradeRecord.refreshComplete();
            }
        }, activity));
    }

    @Override
    public void onRefresh() {
        // Clears old rows and resets to page 1 before fetching, so the first page is not appended
        // to stale data.
        tradeRecordAdapter.clear();
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }

    @Override
    public void onLoadMore() {
        // Writes the counter left by the last successful load into the shared params.
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }
}
