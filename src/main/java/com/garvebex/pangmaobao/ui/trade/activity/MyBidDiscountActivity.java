/*
 * Shows the coupons the signed-in user can apply to one bid and returns the chosen one to the
 * caller. process builds the list with a tap-to-close header, reads the bid id from the launching
 * intent and starts a refresh. onRefresh empties the adapter and calls getAppInvestMycoupon, which
 * posts a signed, encrypted request and appends the parsed coupon maps. Tapping a row puts that
 * coupon's fields into the result with code 100 and closes the screen. Paging is turned off, so
 * each load replaces the whole list.
 */
package com.garvebex.pangmaobao.ui.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.wealth.adapter.MyDiscountAdapter;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;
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

public class MyBidDiscountActivity
        extends BasePangActivity
        implements XRecyclerView.LoadingListener {

    @Bind(R.id.xrcy_my_bid_discount)
    XRecyclerView xrcyMyBidDiscount;

    /**
     * Coupons from the latest successful response, one string map per coupon; an empty list goes
     * to the adapter first, and each load replaces this field.
     */
    private List<Map<String, String>> items;
    private MyDiscountAdapter myDiscountAdapter;

    /**
     * Request parameters, built once in process before the first refresh, holding only the bidId
     * extra from the launching intent.
     */
    private Map<String, String> params;


    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_my_bid_discount;
    }


    @Override
    protected void process(Bundle savedInstanceState) {

        items = new ArrayList<>();

        // Inflated with no parent, so it gets no layout params from a container; the params set
        // below make it span the full width.
        LinearLayout headView = (LinearLayout) activity.getLayoutInflater().
                inflate(R.layout.layout_mybid_discount_head, null);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout.LayoutParams params1 = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(params1);
        xrcyMyBidDiscount.addHeaderView(headView);

        myDiscountAdapter = new MyDiscountAdapter(activity, R.layout.item_my_discount, items, "0");
        myDiscountAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // Fetched once when this listener is built, not on each click, so taps index into the
            // list object the adapter returned at that moment.
            List<Map<String, String>> datas = myDiscountAdapter.getDatas();

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent();

                // position includes the refresh header and the head view
                intent.putExtra("couponType", datas.get(position - 2).get("couponType"));
                intent.putExtra("useDays", datas.get(position - 2).get("useDays"));
                intent.putExtra("couponFaceValue", datas.get(position - 2).get("couponFaceValue"));
                intent.putExtra("useDownLimit", datas.get(position - 2).get("useDownLimit"));
                intent.putExtra("id", datas.get(position - 2).get("id"));
                // Result code 100 carries the coupon's type, days, face value, lower limit and id;
                // for example, a tap at position 2 returns the first coupon.
                setResult(100, intent);

                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xrcyMyBidDiscount.setLayoutManager(new LinearLayoutManager(activity));
        xrcyMyBidDiscount.setHasFixedSize(true);
        xrcyMyBidDiscount.setAdapter(myDiscountAdapter);

        xrcyMyBidDiscount.setRefreshProgressStyle(22);                                    //头部动画效果
        xrcyMyBidDiscount.setLoadingMoreProgressStyle(22);                                //尾部动画效果
        xrcyMyBidDiscount.setLoadingListener(this);                                       //下拉刷新监听器
        xrcyMyBidDiscount.setArrowImageView(R.drawable.iconfont_downgrey);                //设置下拉刷新时箭头的图标

        xrcyMyBidDiscount.setLoadingMoreEnabled(false);                                    //禁用上拉加载

        params = new HashMap<>();
        params.put("bidId", activity.getIntent().getStringExtra("bidId"));

        // Starts the first load through the refresh path; with this activity as the loading
        // listener, the list is cleared and fetched in onRefresh.
        xrcyMyBidDiscount.refresh();
    }

    @Override
    public void onRefresh() {
        myDiscountAdapter.clear();
        getAppInvestMycoupon();
    }

    /**
     * Left empty because load-more is disabled in process.
     */
    @Override
    public void onLoadMore() {

    }


    /**
     * Fetches the bid's coupons: params are flattened by SignUtils.getSource, encrypted into the
     * context, paired with the stored user token (empty if none) and signed, then posted as a JSON
     * body to app/invest/myCoupon.
     */
    private void getAppInvestMycoupon() {

        ContextRequestParams crp = new ContextRequestParams();

        String context = SignUtils.getSource(params);

        crp.setContext(SignUtils.encryptParams(activity, context));
        crp.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed from the encrypted context, so setContext must come first.
        crp.setSign(SignUtils.getSign(crp.getContext(), true));

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(crp));

        RetrofitClient.getInstance().postResult("app/invest/myCoupon", body, new LoginSubscriber<>(
                new GenericCallback() {
                    @Override
                    public void onNext(Object object) {

                        // Stops the refresh indicator before parsing, so it ends even when the
                        // response code is not a success.
                        xrcyMyBidDiscount.refreshComplete();

                        ResponseData responseParser = ResponseParser.helper((String) object);

                        // Only code 000000 updates the list; any other code leaves it empty after
                        // the clear in onRefresh.
                        if (responseParser.getResCode().equals("000000")) {
                            String couponList = responseParser.getContentByKey("couponList");

                            items = JsonUtil.getKeyMapsList(couponList);

                            if (CollectionUtils.isEmpty(items)) {
                                xrcyMyBidDiscount.setNoMore(true);
                            } else {
                                myDiscountAdapter.appendHasHead(items);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {

                        xrcyMyBidDiscount.refreshComplete();
                    }
                }, activity));
    }

}
