/*
 * Shows a paged list of trade records requested with type "1" in a pull-to-refresh list, and opens
 * a detail screen for tapped rows whose orderType is "00". process() builds the list, adapter and
 * request params, then starts a refresh. onRefresh and onLoadMore both call
 * getAppMywealthPaymentBalanceDetail and share the pageNo counter and params map with it. Each
 * request encrypts and signs the params, posts them as a JSON body, and appends the returned page
 * after the list header.
 */
package com.garvebex.pangmaobao.ui.trade.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.trade.activity.TradeRecordDetailActivity;
import com.garvebex.pangmaobao.ui.trade.adapter.TradeRecordAdapter;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;
import com.garvebex.pangmaobao.util.request.ProgressLoginSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * Registered as the list's loading listener in process(), so pull and scroll gestures call
 * onRefresh and onLoadMore below.
 */
public class TradeRecordIncomeFragment extends BasePangFragment implements XRecyclerView.LoadingListener {
    private TradeRecordAdapter tradeRecordAdapter;
    /**
     * Starts as the list handed to the adapter; each successful load reassigns this field to the
     * page just parsed instead of adding to it.
     */
    private List<Map<String, String>> items;
    @Bind(R.id.xrcy_trade_record)
    XRecyclerView xrcyTradeRecord;
    /**
     * Next page to request, starting at 1; it is raised only after a successful response, so a
     * failed or rejected request asks for the same page again on the next load.
     */
    private int pageNo = 1;
    /**
     * Parameters shared by every list request: a fixed "type" entry and a "pageNo" entry rewritten
     * before each call.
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
        tradeRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Field initializer runs when the listener is created, just after the adapter, so
            // clicks read the adapter's mDatas as it was at that moment.
            List<Map<String, String>> adapterDatas = tradeRecordAdapter.mDatas;
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击头部信息忽略
                if (position != 0) {
                    // The header holds position 0, so the data row is position - 1; a tap at
                    // position 3 reads index 2. Only rows with orderType "00" start a query, and
                    // other rows do nothing.
                    if (adapterDatas.get(position - 1).get("orderType").equals("00")) {
                        getAppRechargeQueryresult(adapterDatas.get(position - 1).get("userRechargeId"), adapterDatas.get(position - 1).get("amount"));
                    }
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xrcyTradeRecord.setAdapter(tradeRecordAdapter);
        xrcyTradeRecord.setRefreshProgressStyle(22);
        xrcyTradeRecord.setLoadingMoreProgressStyle(22);
        xrcyTradeRecord.setLoadingListener(this);
        xrcyTradeRecord.setArrowImageView(R.drawable.iconfont_downgrey);

        // Must exist before refresh() below, because the refresh path reads this map.
        params = new HashMap<>();
        params.put("type", "1");
        params.put("pageNo", pageNo + "");

        // Fetches page 1 through the same path as a manual pull.
        xrcyTradeRecord.refresh();
    }

    /**
     * Queries the recharge result for one tapped row, signing a single userRechargeId parameter
     * the same way as the list request; amount comes from the row, not from the response.
     */
    private void getAppRechargeQueryresult(String userRechargeId, final String amount) {
        final ContextRequestParams requestParams = new ContextRequestParams();
        Map<String, String> map = new HashMap<>();
        map.put("userRechargeId", userRechargeId);
        String source = SignUtils.getSource(map);
        String context = SignUtils.encryptParams(activity, source);
        requestParams.setContext(context);
        // Falls back to an empty token when none is stored.
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed from the context already set above, so the context must be set
        // before this call.
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("app/recharge/queryResult", body, new ProgressLoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onNext(Object response) {
                ResponseData responseData = ResponseParser.helper((String) response);
                // On "000000" the raw response text and the row's amount go to the detail
                // activity; otherwise the server message is shown, or a fixed fallback text when
                // that message is empty.
                if (responseData.getResCode().equals("000000")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appRechargeQueryResult", (String) response);
                    bundle.putString("amount", amount);
                    ActivityLauncher.startActivity(activity, bundle, TradeRecordDetailActivity.class);
                } else if (TextUtils.isEmpty(responseData.getResMsg())) {
                    ToastUtil.showMessage("暂时无法查询");
                } else {
                    ToastUtil.showMessage(responseData.getResMsg());
                }
            }
        }, activity));
    }

    /*
    获取交易记录
     */
    private void getAppMywealthPaymentBalanceDetail() {
        final ContextRequestParams requestParams = new ContextRequestParams();
        String source = SignUtils.getSource(params);
        String context = SignUtils.encryptParams(activity, source);
        requestParams.setContext(context);
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/payment/balance/detail", body, new LoginSubscriber<>(new GenericCallback() {
            @Override
            public void onFailed() {
                // Ends the loading indicator on failure too, so the list does not stay in its
                // loading state.
                xrcyTradeRecord.refreshComplete();
            }

            @Override
            public void onNext(Object response) {
                xrcyTradeRecord.refreshComplete();
                ResponseData responseData = ResponseParser.helper((String) response);
                if (responseData.getResCode().equals("000000")) {
                    // Refresh sends pageNo 1 and success sets it to 2; the next load-more sends 2,
                    // and success sets it to 3.
                    pageNo = pageNo + 1;
                    String pageList = responseData.getContentByKey("allDealList");
                    items = JsonUtil.getKeyMapsList(pageList);
                    // An empty or missing page marks the end and hides load-more; a non-empty page
                    // is appended after the header.
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyTradeRecord.setNoMore(true);//设置已到最后一页，后面隐藏加载更多
                    } else {
                        tradeRecordAdapter.appendHasHead(items);
                    }
                }
            }
        }, activity));
    }

    @Override
    public void onRefresh() {
        // Drops the rows on screen and restarts at page 1, so the new first page is not appended
        // to old rows.
        tradeRecordAdapter.clear();
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }

    @Override
    public void onLoadMore() {
        // Sends the counter as left by the last successful load.
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }
}
