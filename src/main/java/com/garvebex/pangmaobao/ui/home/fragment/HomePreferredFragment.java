/*
 * Shows a paged, pull-to-refresh list of bids in partition "2", each page fetched by a signed,
 * encrypted POST to "app/bid/list". One params map holds the partition, page number and sort keys,
 * and the sort popup is handed the same map by reference. The sort callbacks change the sort keys,
 * set isSortFlag and call refresh. onRefresh then keeps those keys only when the flag is set and
 * otherwise clears them and the popup. pageNo resets to 1 on refresh and goes up only after a
 * successful response, and page 1 clears the adapter before rows are appended.
 */
package com.garvebex.pangmaobao.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.home.listener.CloseListener;
import com.garvebex.pangmaobao.ui.home.adapter.HomeAdapter;
import com.garvebex.pangmaobao.ui.home.widget.popup.HomeSortPopupWindow;
import com.garvebex.pangmaobao.ui.trade.activity.RegularProductDetailsActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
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
import com.garvebex.pangmaobao.util.request.GenericSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class HomePreferredFragment extends BasePangFragment implements XRecyclerView.LoadingListener, CloseListener {

    @Bind(R.id.xrcy_home_preferred)
    XRecyclerView xrcyHomePreferred;
    @Bind(R.id.img_home_preferred)
    ImageView imgHomePreferred;

    /**
     * Next page to request. After a failed call it stays the same, so the next load-more asks for
     * the same page again.
     */
    private int pageNo = 1;
    /**
     * Replaced by each parsed page in onNext. The adapter was built with the first, empty list.
     */
    private List<Map<String, String>> items;
    private HomeAdapter homeAdapter;
    private HomeSortPopupWindow homeSortPupupWindow;

    /**
     * Request parameters that are turned into the signed context of every call. Sort keys are
     * added and removed here, and the popup shares this map.
     */
    private Map<String, String> params;
    /**
     * Set by a sort callback just before it calls refresh, so that one onRefresh keeps the new
     * sort keys. onRefresh then clears it.
     */
    private boolean isSortFlag;

    @Override
    protected int loadContentLayout() {
        return R.layout.fragment_home_preferred;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, and any sort is dropped unless a sort callback set the
        // flag just before.
        xrcyHomePreferred.refresh();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrcyHomePreferred.setLayoutManager(linearLayoutManager);
        xrcyHomePreferred.setHasFixedSize(true);
        items = new ArrayList<>();
        homeAdapter = new HomeAdapter(activity, R.layout.item_home, items);

        homeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Captures the adapter's data list once, when the listener is created.
            List<Map<String, String>> datas = homeAdapter.mDatas;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the first two positions are header views
                if (position == 0 || position == 1) {
                    return;
                }
                Bundle bundel = new Bundle();
                // Positions are shifted by the two headers, so the first bid row, at position 2,
                // reads datas index 0.
                bundel.putString("bidId", datas.get(position - 2).get("bidId"));
                bundel.putString("name", datas.get(position - 2).get("name"));
                bundel.putString("bidType", datas.get(position - 2).get("bidType"));
                ActivityLauncher.startActivity(activity, bundel, RegularProductDetailsActivity.class);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        xrcyHomePreferred.setRefreshProgressStyle(22);
        xrcyHomePreferred.setLoadingMoreProgressStyle(22);
        xrcyHomePreferred.setLoadingListener(this);
        xrcyHomePreferred.setArrowImageView(R.drawable.iconfont_downgrey);
        params = new HashMap<String, String>();
        // Fixed for every request. pageNo and the sort keys are added to this map later.
        params.put("bidPartition", "2");
        xrcyHomePreferred.setAdapter(homeAdapter);
        // Inflated with no parent and added as a header. This is why item clicks subtract 2 from
        // the position.
        LinearLayout cutLine = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_home_loginandregister, null);
        xrcyHomePreferred.addHeaderView(cutLine);
    }

    @Override
    public void onRefresh() {
        // A plain pull-down or resume drops sorting and resets the popup. A refresh started by a
        // sort callback keeps the keys.
        if (!isSortFlag) {
            params.remove("sequenceOrder");
            params.remove("sequenceType");
            if (homeSortPupupWindow != null) {
                homeSortPupupWindow.clear();
            }
        }
        isSortFlag = false;
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppBidList();
    }

    @Override
    public void onLoadMore() {
        // Sends the pageNo that onNext already moved past the last page it loaded.
        params.put("pageNo", pageNo + "");
        getAppBidList();
    }

    private void getAppBidList() {
        ContextRequestParams contextParams = new ContextRequestParams(); //参数
        // The params are serialized, encrypted into the context, and the sign is computed over
        // that context. The context must be set before getSign reads it back. With no saved login,
        // the token is an empty string.
        String source = SignUtils.getSource(params);
        String context = SignUtils.encryptParams(activity, source);
        contextParams.setContext(context);
        contextParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        contextParams.setSign(SignUtils.getSign(contextParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextParams));
        RetrofitClient.getInstance().postResult("app/bid/list", body, new GenericSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object object) {
                // Stops the refresh or load-more indicator before parsing, so it ends even when
                // the result code is not a success.
                xrcyHomePreferred.refreshComplete();

                ResponseData response = ResponseParser.helper((String) object);
                // Only "000000" counts as success. Any other code leaves the list and pageNo
                // unchanged.
                if (response.getResCode().equals("000000")) {
                    // Example: a refresh sets pageNo to 1, this clears the old rows, the new ones
                    // are appended and pageNo becomes 2, so the next load-more requests page 2.
                    if (pageNo == 1) {
                        homeAdapter.clear();
                    }
                    pageNo = pageNo + 1;
                    PLog.empty();
                    String bidList = response.getContentByKey("bidList");
                    items = JsonUtil.getKeyMapsList(bidList);
                    // An empty page marks the list as having no more data and keeps the rows
                    // already shown. pageNo has still been advanced.
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyHomePreferred.setNoMore(true);
                    } else {
                        homeAdapter.appendHasHead(items);
                    }
                }
            }

            @Override
            public void onFailed() {
                // A failed call only stops the indicator, so the same page is requested again next
                // time.
                xrcyHomePreferred.refreshComplete();
            }
        }, activity));
    }

    @OnClick(R.id.img_home_preferred)
    public void onViewClicked() {
        // Creates the popup on the first tap and registers this fragment for its close callbacks.
        // Both branches hand the popup the shared params map before showing it.
        if (homeSortPupupWindow == null) {
            homeSortPupupWindow = new HomeSortPopupWindow(activity);
            homeSortPupupWindow.setOnMenuCloseListener(this);
            homeSortPupupWindow.sortParams = params;
            // measure(0, 0) measures with unspecified specs, so the popup's natural size is known
            // before it is first shown.
            homeSortPupupWindow.getContentView().measure(0, 0);
            int popWidth = homeSortPupupWindow.getContentView().getMeasuredWidth();
            int popHeight = homeSortPupupWindow.getContentView().getMeasuredHeight();
            int imgWidth = imgHomePreferred.getWidth();
            int imgHeight = imgHomePreferred.getHeight();
            //算出要显示的XY坐标
            int xPos = -(popWidth - imgWidth);
            // The y offset centres the popup vertically on the image. With a 200px popup and a
            // 60px image, yPos is -130, so the popup's centre sits 30px above the image's bottom,
            // which is the image's centre.
            int yPos = -popHeight / 2 - imgHeight / 2;
            homeSortPupupWindow.showAsDropDown(imgHomePreferred, xPos, yPos);
        } else {
            // Measured again on every show, so the offsets follow any change in the popup's
            // content size.
            homeSortPupupWindow.getContentView().measure(0, 0);
            int popWidth = homeSortPupupWindow.getContentView().getMeasuredWidth();
            int popHeight = homeSortPupupWindow.getContentView().getMeasuredHeight();
            int imgWidth = imgHomePreferred.getWidth();
            int imgHeight = imgHomePreferred.getHeight();
            homeSortPupupWindow.sortParams = params;
            //算出要显示的XY坐标
            int xPos = -(popWidth - imgWidth);
            int yPos = -popHeight / 2 - imgHeight / 2;
            homeSortPupupWindow.showAsDropDown(imgHomePreferred, xPos, yPos);
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onIncomeClose() {
        // Sort type "1". Choosing it while no type or another type is active starts with order
        // "2". Choosing it again while it is active toggles the order between "1" and "2", for
        // example 2, 1, 2 on three taps.
        isSortFlag = true;
        if (TextUtils.isEmpty(params.get("sequenceType"))) {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "1");
        } else if (params.get("sequenceType").equals("1")) {
            if (params.get("sequenceOrder").equals("1")) {
                params.put("sequenceOrder", "2");
            } else {
                params.put("sequenceOrder", "1");
            }
        } else {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "1");
        }
        // The refresh ends up in onRefresh, which sees isSortFlag and keeps the keys set above.
        xrcyHomePreferred.refresh();
    }

    @Override
    public void onLumpsumClose() {
        // Same toggle rule as onIncomeClose, but for sort type "2".
        isSortFlag = true;
        if (TextUtils.isEmpty(params.get("sequenceType"))) {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "2");
        } else if (params.get("sequenceType").equals("2")) {
            if (params.get("sequenceOrder").equals("1")) {
                params.put("sequenceOrder", "2");
            } else {
                params.put("sequenceOrder", "1");
            }
        } else {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "2");
        }
        xrcyHomePreferred.refresh();
    }

    @Override
    public void onTermClose() {
        // Same toggle rule as onIncomeClose, but for sort type "3".
        isSortFlag = true;
        if (TextUtils.isEmpty(params.get("sequenceType"))) {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "3");
        } else if (params.get("sequenceType").equals("3")) {
            if (params.get("sequenceOrder").equals("1")) {
                params.put("sequenceOrder", "2");
            } else {
                params.put("sequenceOrder", "1");
            }
        } else {
            params.put("sequenceOrder", "2");
            params.put("sequenceType", "3");
        }
        xrcyHomePreferred.refresh();
    }
}
