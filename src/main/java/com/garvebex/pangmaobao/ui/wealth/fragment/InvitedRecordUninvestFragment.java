/*
 * Shows a paged, pull-to-refresh list of invite records requested with isInvest set to "0".
 * process creates the adapter and the parameter map and then starts a refresh. onRefresh empties
 * the adapter and restarts at page 1, while onLoadMore requests whatever page number the last
 * response left. Every request encrypts and signs the parameters, attaches the stored userToken
 * and posts them as JSON. A response whose code equals "000000" bumps pageNo and appends its
 * inviteList rows, or sets the no-more flag when that list is empty.
 */
package com.garvebex.pangmaobao.ui.wealth.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.wealth.adapter.InvitedRecordAdapter;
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

/**
 * 描述：未投资邀请用户记录
 */
public class InvitedRecordUninvestFragment extends BasePangFragment implements XRecyclerView.LoadingListener {
    @Bind(R.id.xrcy_invited_record)
    XRecyclerView xrcyInvitedRecord;
    /**
     * Page to request next; it is reset to 1 on refresh and raised only on a "000000" response, so
     * a failed load-more retries the same page.
     */
    private int pageNo = 1;

    private InvitedRecordAdapter invitedRecordAdapter;
    /**
     * onNext replaces this with each newly parsed page, so after the first response it is no
     * longer the list the adapter was built with.
     */
    private List<Map<String, String>> items;
    private Map<String, String> params;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_invited_record;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        items = new ArrayList<>();
        xrcyInvitedRecord.setLayoutManager(new LinearLayoutManager(activity));
        xrcyInvitedRecord.setHasFixedSize(true);
        invitedRecordAdapter = new InvitedRecordAdapter(activity, R.layout.item_invited_record, items);
        xrcyInvitedRecord.setAdapter(invitedRecordAdapter);
        xrcyInvitedRecord.setRefreshProgressStyle(22);
        xrcyInvitedRecord.setLoadingMoreProgressStyle(22);
        xrcyInvitedRecord.setLoadingListener(this);
        xrcyInvitedRecord.setArrowImageView(R.drawable.iconfont_downgrey);
        params = new HashMap<>();
        // isInvest stays "0" for every call, whether refresh or load-more; later steps only
        // rewrite pageNo.
        params.put("isInvest", "0");
        params.put("pageNo", "" + pageNo);
        // Started last, once params and the adapter exist, because the loading callbacks use both.
        xrcyInvitedRecord.refresh();
    }

    @Override
    public void onRefresh() {
        invitedRecordAdapter.clear();
        // Resetting to 1 makes the next response the first page of the emptied list.
        pageNo = 1;
        params.put("pageNo", "" + pageNo);
        getAppMywealthObtainmyinviterecords();
    }

    @Override
    public void onLoadMore() {
        // pageNo here is whatever the last "000000" response raised it to; for example, after one
        // page it is 2.
        params.put("pageNo", "" + pageNo);
        getAppMywealthObtainmyinviterecords();
    }

    /**
     * 描述：获取用户邀请记录
     */
    private void getAppMywealthObtainmyinviterecords() {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        // 业务参数加密
        String context = SignUtils.getSource(params);
        String encryptedContext = SignUtils.encryptParams(activity, context);
        //设置加密以后的参数字符串
        contextRequestParams.setContext(encryptedContext);
        // 读取保存在偏好设置文件中的userToken
        String userToken = PreferenceUtil.readString("userToken", "");
        //设置请求参数
        contextRequestParams.setUserToken(userToken);
        //设置签名
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));
        MediaType jsonType = MediaType.parse("application/json");
        // Posts the signed wrapper, serialized by fastjson, rather than the raw params map.
        RequestBody responseBody = RequestBody.create(jsonType, JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/myWealth/obtainInviteRecords", responseBody, new LoginSubscriber<>(new GenericCallback() {
            @Override
            public void onNext(Object result) {
                // Runs before the code is checked, so the indicator stops for every response.
                xrcyInvitedRecord.refreshComplete();
                ResponseData jsonResultHelper = ResponseParser.helper((String) result);
                if (jsonResultHelper.getResCode().equals("000000")) {
                    pageNo += 1;
                    String key = jsonResultHelper.getContentByKey("inviteList");
                    items = JsonUtil.getKeyMapsList(key);
                    // An empty page appends nothing and flags the end of data, with pageNo already
                    // advanced.
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyInvitedRecord.setNoMore(true);
                    } else {
                        invitedRecordAdapter.setImgPrefix(jsonResultHelper.getContentByKey("imgPrefix"));
                        invitedRecordAdapter.appendHasHead(items);
                    }
                }
            }

            @Override
            public void onFailed() {
                // On failure nothing is appended and pageNo is kept, so a retry asks for the same
                // page.
                xrcyInvitedRecord.refreshComplete();
            }
        }, activity));
    }
}
