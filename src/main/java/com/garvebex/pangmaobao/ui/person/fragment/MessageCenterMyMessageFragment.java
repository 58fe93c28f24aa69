/*
 * Shows a paged list of pushed messages. Setup attaches an adapter, creates a reusable parameter
 * map and starts a refresh. Pull-to-refresh clears the adapter and asks for page 1, while
 * load-more asks for the current pageNo. Both go through getAppSettingPushlist, which encrypts and
 * signs the map with the user token and posts it. Each reply with code 000000 advances pageNo and
 * appends the parsed rows, or marks the list as having no more when the page is empty.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.person.adapter.MessageCenterMyMessageAdapter;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class MessageCenterMyMessageFragment extends BasePangFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.xrcy_message_center)
    XRecyclerView xrcyMessageCenter;

    private MessageCenterMyMessageAdapter messageCenterMyMessageAdapter;
    /**
     * The list handed to the adapter at setup. Each parsed reply page later replaces this field.
     */
    private List<Map<String, String>> items;

    /**
     * The next page to request. It starts at 1, onRefresh resets it, and it goes up after each
     * 000000 reply, empty ones included.
     */
    private int pageNo = 1;
    private Map<String, String> params;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_message_center;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        items = new ArrayList<>();
        xrcyMessageCenter.setLayoutManager(new LinearLayoutManager(activity));
        xrcyMessageCenter.setHasFixedSize(true);
        messageCenterMyMessageAdapter = new MessageCenterMyMessageAdapter(activity,
                R.layout.item_message_center_notice, items);
        xrcyMessageCenter.setAdapter(messageCenterMyMessageAdapter);
        xrcyMessageCenter.setRefreshProgressStyle(22);
        xrcyMessageCenter.setLoadingMoreProgressStyle(22);
        xrcyMessageCenter.setLoadingListener(this);
        xrcyMessageCenter.setArrowImageView(R.drawable.iconfont_downgrey);

        // params is created before refresh() because onRefresh and onLoadMore write pageNo into it
        // and send it.
        params = new HashMap<>();
        params.put("pageNo", "" + pageNo);

        xrcyMessageCenter.refresh();
    }

    /**
     * 消息推送设置 分页查询接口
     */
    private void getAppSettingPushlist(Map<String, String> map) {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String source = SignUtils.getSource(map);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
        contextRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The sign is computed from the encrypted context with getSign(context, true), so the
        // context must be set first.
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(contextRequestParams));
        RetrofitClient.getInstance().postResult("app/setting/pushList", body, new LoginSubscriber<>(new GenericCallback<String>() {
            @Override
            public void onNext(String result) {
                // The refresh indicator is stopped before the code is checked, so it ends even for
                // non-000000 replies, which otherwise change nothing.
                xrcyMessageCenter.refreshComplete();
                ResponseData responseData = ResponseParser.helper(result);
                if (responseData.getResCode().equals("000000")) {
                    // For example, after a refresh asks for page 1 and succeeds, pageNo is 2, so
                    // the next onLoadMore asks for page 2.
                    pageNo++;
                    String pushList = responseData.getContentByKey("pushList");
                    items = JsonUtil.<Map<String, String>>getKeyMapsList(pushList);
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyMessageCenter.setNoMore(true);
                    } else {
                        messageCenterMyMessageAdapter.appendHasHead(items);
                    }
                }
            }

            @Override
            public void onFailed() {
                xrcyMessageCenter.refreshComplete();
            }
        }, activity));
    }

    @Override
    public void onRefresh() {
        // Clears the shown rows before the page-1 request, so a refresh replaces the list instead
        // of adding to it.
        messageCenterMyMessageAdapter.clear();
        pageNo = 1;
        params.put("pageNo", "" + pageNo);
        getAppSettingPushlist(params);
    }

    @Override
    public void onLoadMore() {
        params.put("pageNo", "" + pageNo);
        getAppSettingPushlist(params);
    }
}
