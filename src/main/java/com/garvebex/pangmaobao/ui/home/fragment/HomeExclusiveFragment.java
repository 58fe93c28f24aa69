/*
 * Shows a paged, pull-to-refresh list of bids fetched from "app/bid/list", with a popup that
 * changes the sort order. process builds the adapter, list and shared params map that the other
 * methods rely on. onRefresh resets to page 1, and onLoadMore reuses the current pageNo. Both call
 * getAppBidList, which encrypts and signs params, posts them, and then clears the list on page 1,
 * appends the parsed rows and advances pageNo. The popup's close callbacks toggle sequenceType and
 * sequenceOrder in the same params map, then set isSortFlag so the next refresh keeps them.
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
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;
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

public class HomeExclusiveFragment extends BasePangFragment implements XRecyclerView.LoadingListener, CloseListener {
    @Bind(R.id.xrcy_home_exclusive)
    XRecyclerView xrcyHomeExclusive;
    @Bind(R.id.img_home_exclusive_sort)
    ImageView imgHomeExclusiveSort;
    private HomeAdapter homeAdapter;
    private List<Map<String, String>> items;

    /**
     * Page to request next. It is set to 1 on refresh and advanced only after a successful
     * response, so a failed request retries the same page.
     */
    private int pageNo = 1;

    private HomeSortPopupWindow homeSortPupupWindow;

    private Map<String, String> params;
    /**
     * True only between a sort choice and the refresh it starts. onRefresh clears it, so a later
     * plain refresh or resume drops the sort keys.
     */
    private boolean isSortFlag = false;//排序，刷新一次时过滤排序参数

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment becomes visible, which also discards any
        // sort not chosen just before.
        xrcyHomeExclusive.refresh();

    }

    @Override
    public void onClose() {

    }

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_home_exclusive;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrcyHomeExclusive.setLayoutManager(layoutManager);
        xrcyHomeExclusive.setHasFixedSize(true);
        items = new ArrayList<>();

        homeAdapter = new HomeAdapter(activity, R.layout.item_home, items);
        homeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // The adapter's list is read when the listener is created and indexed later, at click
            // time.
            List<Map<String, String>> datas = homeAdapter.mDatas;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // the first two positions are header views
                if (position != 0 && position != 1) {
                    Bundle bundle = new Bundle();
                    // Two header rows come before the data, so adapter position 2 maps to datas
                    // index 0.
                    bundle.putString("bidId", datas.get(position - 2).get("bidId"));
                    bundle.putString("name", datas.get(position - 2).get("name"));
                    bundle.putString("bidType", datas.get(position - 2).get("bidType"));
                    ActivityLauncher.startActivity(activity, bundle, RegularProductDetailsActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xrcyHomeExclusive.setRefreshProgressStyle(22);
        xrcyHomeExclusive.setLoadingMoreProgressStyle(22);
        xrcyHomeExclusive.setLoadingListener(this);
        xrcyHomeExclusive.setArrowImageView(R.drawable.iconfont_downgrey);

        params = new HashMap<>();
        // Fixed filter that goes out with every list request, alongside paging and sort keys.
        params.put("bidPartition", "1");

        xrcyHomeExclusive.setAdapter(homeAdapter);
        LinearLayout headerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_home_loginandregister, null);
        xrcyHomeExclusive.addHeaderView(headerView);

    }


    @Override
    public void onRefresh() {
        // A plain refresh strips both sort keys and resets the popup's state, if the popup exists
        // yet.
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

        // pageNo already points past the last loaded page. For example, after page 1 succeeds it
        // is 2, so this requests page 2.
        params.put("pageNo", pageNo + "");
        getAppBidList();
    }

    private void getAppBidList() {
        final ContextRequestParams requestParams = new ContextRequestParams();
        // The signature is computed from the encrypted context, so setContext must run before
        // getSign.
        String source = SignUtils.getSource(params);
        requestParams.setContext(SignUtils.encryptParams(activity, source));
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        requestParams.setSign(SignUtils.getSign(requestParams.getContext(), true));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("app/bid/list", body, new GenericSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object object) {
                // Stops the refresh indicator before parsing, whatever result code comes back.
                xrcyHomeExclusive.refreshComplete();
                ResponseData responseData = ResponseParser.helper((String) object);
                // Only this result code changes the list; any other code leaves the rows and
                // pageNo as they were.
                if (responseData.getResCode().equals("000000")) {
                    // A first-page response replaces the rows instead of appending to them.
                    if (pageNo == 1) {
                        homeAdapter.clear();
                    }
                    pageNo = pageNo + 1;
                    PLog.empty();
                    String bidList = responseData.getContentByKey("bidList");

                    // The field now holds only this page's rows, not everything shown so far.
                    items = JsonUtil.getKeyMapsList(bidList);

                    // An empty page marks the end of the list, so no further load-more requests
                    // are made.
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyHomeExclusive.setNoMore(true);
                    } else {
                        homeAdapter.appendHasHead(items);
                    }

                }
            }

            @Override
            public void onFailed() {
                xrcyHomeExclusive.refreshComplete();
            }
        }, activity));
    }


    @OnClick(R.id.img_home_exclusive_sort)
    public void onViewClicked() {
        if (homeSortPupupWindow == null) {

            homeSortPupupWindow = new HomeSortPopupWindow(activity);
            homeSortPupupWindow.setOnMenuCloseListener(this);
            // Hands the popup this same map object, so sort keys it sees and changes are the ones
            // sent with requests.
            homeSortPupupWindow.sortParams = params;
            // Measuring with a zero spec (unspecified) gives the content's natural size before it
            // is shown, when it has no layout yet.
            homeSortPupupWindow.getContentView().measure(0, 0);
            int width = homeSortPupupWindow.getContentView().getMeasuredWidth();
            int height = homeSortPupupWindow.getContentView().getMeasuredHeight();
            int width1 = imgHomeExclusiveSort.getWidth();
            int height1 = imgHomeExclusiveSort.getHeight();
            PLog.e("width", width1 + "");
            PLog.e("height", height1 + "");
            // xoff lines the popup's right edge up with the icon's, and yoff lifts it so both are
            // centred vertically. With a 300x120 popup and a 60x40 icon, xoff = -240 and yoff =
            // -60 - 20 = -80.
            homeSortPupupWindow.showAsDropDown(imgHomeExclusiveSort, -(width - width1), -height / 2 - height1 / 2);


        } else {
            homeSortPupupWindow.getContentView().measure(0, 0);
            int width = homeSortPupupWindow.getContentView().getMeasuredWidth();
            int height = homeSortPupupWindow.getContentView().getMeasuredHeight();
            int width1 = imgHomeExclusiveSort.getWidth();
            int height1 = imgHomeExclusiveSort.getHeight();
            PLog.e("width", width1 + "");
            PLog.e("height", height1 + "");
            homeSortPupupWindow.sortParams = params;
            homeSortPupupWindow.showAsDropDown(imgHomeExclusiveSort, -(width - width1), -height / 2 - height1 / 2);
        }
    }

    @Override
    public void onIncomeClose() {
        isSortFlag = true;
        // Choosing a sort key that is not active selects it with order "2". Choosing the active
        // key again flips the order between "1" and "2". For example, from no sort the first tap
        // gives type 1, order 2, the next gives type 1, order 1, and choosing another key resets
        // to order 2.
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
        // The flag set above makes the refresh this starts keep the new sort keys.
        xrcyHomeExclusive.refresh();
    }

    @Override
    public void onLumpsumClose() {
        // Same toggle as onIncomeClose, for sequenceType "2".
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
        xrcyHomeExclusive.refresh();
    }

    @Override
    public void onTermClose() {
        // Same toggle as onIncomeClose, for sequenceType "3".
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
        xrcyHomeExclusive.refresh();
    }
}
