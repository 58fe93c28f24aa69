/*
 * Lists a user's trade records page by page and opens a detail screen for recharge records.
 * process sets up the XRecyclerView with this fragment as its loading listener, builds the shared
 * params map with type "0", and calls refresh() on the list. onRefresh and onLoadMore both post
 * params, signed and encrypted, to the balance detail endpoint. Each successful page is added
 * under the list header and pageNo moves forward. Tapping a row with orderType "00" posts its
 * userRechargeId to the recharge result endpoint, and on success it starts
 * TradeRecordDetailActivity with that result and the row's amount.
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
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;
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

public class TradeRecordAllFragment extends BasePangFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.xrcy_trade_record)
    XRecyclerView xrcyTradeRecord;

    /**
     * Holds the rows of the most recently loaded page. Each successful response replaces it rather
     * than adding to it, and the shown rows are added through the adapter.
     */
    private List<Map<String, String>> items;

    /**
     * The next page to request. It is reset to 1 on refresh and incremented after each response
     * with code 000000, even one whose list is empty.
     */
    private int pageNo = 1;
    private TradeRecordAdapter tradeRecordAdapter;

    /**
     * Request fields shared by every page load. Only pageNo changes between calls.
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
            // Captures the adapter's mDatas list when the listener is created, and clicks read
            // their rows from it.
            List<Map<String,String>> records = tradeRecordAdapter.mDatas;
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position 0 is the list header
                if (position==0) return;
                // Positions are shifted by one for the header, so position 3 reads records index
                // 2. Only rows with orderType "00" start a query; tapping any other row does
                // nothing.
                if (records.get(position-1).get("orderType").equals("00"))
                    getAppRechargeQueryresult(records.get(position-1).get("userRechargeId"), records.get(position-1).get("amount"));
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

        params = new HashMap<>();
        params.put("type", "0");
        params.put("pageNo", pageNo + "");
        xrcyTradeRecord.refresh();
    }

    /**
     * Builds a signed request. The single userRechargeId field is turned into a source string,
     * encrypted into context with the activity, and signed, and the token stored under userToken
     * is sent with it. The JSON body goes to app/recharge/queryResult through
     * ProgressLoginSubscriber. amount is final so that the callback can pass it on.
     */
    private void getAppRechargeQueryresult(String userRechargeId, final String amount) {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        Map<String, String> params = new HashMap<>();
        params.put("userRechargeId",userRechargeId);
        String source = SignUtils.getSource(params);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
        contextRequestParams.setUserToken(PreferenceUtil.readString("userToken",""));
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/recharge/queryResult", body,
                new ProgressLoginSubscriber<>(new GenericCallback(){
                    @Override
                    public void onNext(Object responseResult) {
                        ResponseData responseData = ResponseParser.helper((String) responseResult);
                        // Only resCode 000000 opens the detail screen, passing the raw response
                        // and the tapped row's amount. Any other code shows the server message as
                        // a toast, or 暂时无法查询 when that message is empty.
                        if (responseData.getResCode().equals("000000")){
                            Bundle bundle = new Bundle();
                            bundle.putString("appRechargeQueryResult", (String) responseResult);
                            bundle.putString("amount", amount);
                            ActivityLauncher.startActivity(activity, bundle, TradeRecordDetailActivity.class);
                        } else {
                            if (TextUtils.isEmpty(responseData.getResMsg())){
                                ToastUtil.showMessage("暂时无法查询");
                            } else {
                                ToastUtil.showMessage(responseData.getResMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed() {

                    }
                }, activity));
    }

    /**
     * Posts the shared params, so pageNo must be set before each call. The encryption, token and
     * signing steps are the same as in getAppRechargeQueryresult.
     */
    private void getAppMywealthPaymentBalanceDetail(){
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String source = SignUtils.getSource(params);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
        contextRequestParams.setUserToken(PreferenceUtil.readString("userToken",""));
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/payment/balance/detail",
                body, new LoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object responseResult) {
                        // The refresh indicator is stopped before the code is checked. A response
                        // with a code other than 000000 therefore also stops it, but it leaves
                        // both the list and pageNo unchanged.
                        xrcyTradeRecord.refreshComplete();
                        ResponseData responseData = ResponseParser.helper((String) responseResult);
                        if (responseData.getResCode().equals("000000")){
                            pageNo+=1;
                            String content  = responseData.getContentByKey("allDealList");
                            items = JsonUtil.getKeyMapsList(content);
                            // An empty or missing allDealList marks the list as having no more
                            // pages. Otherwise the rows are added after the header.
                            if (CollectionUtils.isEmpty(items)) {
                                xrcyTradeRecord.setNoMore(true);
                            } else {
                                tradeRecordAdapter.appendHasHead(items);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        xrcyTradeRecord.refreshComplete();
                    }
                }, activity));
    }

    @Override
    public void onRefresh() {
        // Clears the shown rows and starts again from page 1, so a refresh never mixes in rows
        // from old pages.
        tradeRecordAdapter.clear();
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last successful one: once pages 1 and 2 have loaded, pageNo
        // is 3.
        params.put("pageNo", pageNo + "");
        getAppMywealthPaymentBalanceDetail();
    }
}
