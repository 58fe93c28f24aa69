/*
 * Lists the user's coupons page by page from app/myWealth/myCoupon, with pull-to-refresh and
 * load-more. process builds the adapter over an empty list, makes this fragment the
 * XRecyclerView's loading listener, fixes the request parameters and starts a refresh. onRefresh
 * and onLoadMore write the current pageNo into the shared params map and call
 * getAppMywealthMyCoupon. That method encrypts and signs the parameters and posts them. On a
 * "000000" result it appends the returned couponList to the adapter and moves pageNo forward.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyDiscountAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

//我的过期优惠券列表
public class MyDiscountHistoryFragment extends BasePangFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.xrcy_my_discount)
    XRecyclerView xrcyMyDiscount;
    private MyDiscountAdapter myDiscountAdapter;
    private List<Map<String, String>> items;
    /**
     * Next page to request, starting at 1; onRefresh resets it, and each response with code
     * "000000" raises it by one, even when that page is empty.
     */
    private int pageNo = 1;
    private Map<String, String> params;//获取优惠券列表的参数

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_my_discount;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        items = new ArrayList<>();
        myDiscountAdapter = new MyDiscountAdapter(activity, R.layout.item_my_discount, items,"1");
        xrcyMyDiscount.setLayoutManager(new LinearLayoutManager(activity));
        xrcyMyDiscount.setHasFixedSize(true);
        xrcyMyDiscount.setAdapter(myDiscountAdapter);
        //设置进度条样式
        xrcyMyDiscount.setRefreshProgressStyle(22);
        xrcyMyDiscount.setLoadingMoreProgressStyle(22);
        xrcyMyDiscount.setLoadingListener(this);
        //设置箭头图片
        xrcyMyDiscount.setArrowImageView(R.drawable.iconfont_downgrey);
        // Built before refresh() because onRefresh and onLoadMore only update pageNo in this map;
        // type stays "2" for every request.
        params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("type", "2");
        xrcyMyDiscount.refresh(); //进入界面自动刷新
    }

    private void getAppMywealthMyCoupon() {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        // params are flattened by getSource and then encrypted, and the result becomes the context
        // field of the request.
        String params_ = SignUtils.getSource(params);
        String context = SignUtils.encryptParams(activity, params_);
        contextRequestParams.setContext(context);
        contextRequestParams
                .setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed from the encrypted context, so it must be taken after setContext.
        String sign = SignUtils.getSign(contextRequestParams.getContext(), true);
        contextRequestParams.setSign(sign);

        RequestBody requestBody = RequestBody.create(MediaType
                .parse("application/json"), JSON
                .toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/myCoupon",
                requestBody, new LoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object result) {
                        // Called first so the refresh or load-more indicator stops whatever the
                        // result code is.
                        xrcyMyDiscount.refreshComplete();
                        String response = (String) result;
                        //解析
                        ResponseData responseData = ResponseParser.helper(response);
                        if (responseData.getResCode().equals("000000")) {
                            // Example: refresh sends pageNo 1, a "000000" reply makes it 2, and
                            // the next load-more sends 2.
                            ++pageNo;
                            String couponList = responseData.getContentByKey("couponList");
                            items = JsonUtil.getKeyMapsList(couponList);
                            // An empty page marks the list as having no more data instead of
                            // appending.
                            if (CollectionUtils.isEmpty(items)) {
                                //没有更多数据
                                xrcyMyDiscount.setNoMore(true);
                            } else {
                                myDiscountAdapter.appendHasHead(items);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // On failure pageNo is not advanced, so the next load-more asks for the
                        // same page again.
                        xrcyMyDiscount.refreshComplete();
                    }
                }, activity));
    }

    @Override
    public void onRefresh() {
        // Clears shown rows and restarts from page 1 before the request.
        myDiscountAdapter.clear();
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppMywealthMyCoupon();
    }

    @Override
    public void onLoadMore() {
        params.put("pageNo", pageNo + "");
        getAppMywealthMyCoupon();
    }
}
