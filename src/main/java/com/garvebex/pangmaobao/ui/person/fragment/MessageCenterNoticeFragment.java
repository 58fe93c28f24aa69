/*
 * Shows a paged list of notices in a pull-to-refresh list, and opens a detail screen when a notice
 * is tapped. process builds the list and adapter, sets the page parameter and triggers a refresh.
 * onRefresh clears the adapter and asks for page 1, while onLoadMore asks for the current pageNo.
 * Both go through getAppSettingNoticeList, which signs and posts the request and, on success,
 * appends the returned notices and advances pageNo. The params map and pageNo are state shared
 * between these calls.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.person.activity.MessageCenterDetailActivity;
import com.garvebex.pangmaobao.ui.person.adapter.MessageCenterNoticeAdapter;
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
import com.garvebex.pangmaobao.util.request.LoginSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

/**
 * 消息中心--公告
 */
public class MessageCenterNoticeFragment extends BasePangFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.xrcy_message_center)
    XRecyclerView xrcyMessageCenter;

    private MessageCenterNoticeAdapter messageCenterNoticeAdapter;
    private List<Map<String, String>> items;
    /**
     * Reused request parameters; pageNo is the only entry set, and it is rewritten before every
     * request.
     */
    private Map<String, String> params;
    /**
     * Next page to request: it starts at 1 and goes up by one after each successful response, even
     * an empty one.
     */
    private int pageNo = 1;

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
        messageCenterNoticeAdapter = new MessageCenterNoticeAdapter(activity, R.layout.item_message_center_notice, items);
        messageCenterNoticeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Reads the adapter's data list when the listener is built; item clicks index into
            // this list.
            List<Map<String, String>> notices = messageCenterNoticeAdapter.mDatas;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position 0 is the refresh header
                if (position != 0) {
                    Bundle bundle = new Bundle();
                    // Shifts the adapter position down by one to skip the header, so position 1
                    // opens the first notice's "id".
                    bundle.putString("noticeId", notices.get(position - 1).get("id"));
                    ActivityLauncher.startActivity(activity, bundle, MessageCenterDetailActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        xrcyMessageCenter.setAdapter(messageCenterNoticeAdapter);
        xrcyMessageCenter.setRefreshProgressStyle(22);
        xrcyMessageCenter.setLoadingMoreProgressStyle(22);
        xrcyMessageCenter.setLoadingListener(this);
        xrcyMessageCenter.setArrowImageView(R.drawable.iconfont_downgrey);

        params = new HashMap<>();
        params.put("pageNo", "" + pageNo);

        xrcyMessageCenter.refresh();
    }

    /**
     * Turns params into a source string and encrypts it as the context. Attaches the stored user
     * token (empty if none is saved) and a signature, then posts the result as JSON to the notice
     * list endpoint.
     */
    private void getAppSettingNoticeList(Map<String, String> params) {
        ContextRequestParams requestParams = new ContextRequestParams();
        String request = SignUtils.getSource(params);
        requestParams.setContext(SignUtils.encryptParams(activity, request));
        requestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The signature is computed over the already encrypted context, so the context must be set
        // before this line.
        String sign = SignUtils.getSign(requestParams.getContext(), true);
        requestParams.setSign(sign);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(requestParams));
        RetrofitClient.getInstance().postResult("app/setting/noticeList",
                body, new LoginSubscriber<>(new GenericCallback() {
                    @Override
                    public void onNext(Object model) {
                        xrcyMessageCenter.refreshComplete();
                        ResponseData responseData = ResponseParser.helper((String) model);
                        // Only this result code counts as success; any other code leaves the list
                        // and pageNo unchanged.
                        if (responseData.getResCode().equals("000000")) {
                            // Advances the page even when the returned list is empty; for example,
                            // after page 1 succeeds, the next load-more sends "2".
                            pageNo += 1;
                            String noticeList = responseData.getContentByKey("noticeList");
                            items = JsonUtil.getKeyMapsList(noticeList);
                            // An empty page marks the end of the data, so the list stops offering
                            // more.
                            if (CollectionUtils.isEmpty(items)) {
                                xrcyMessageCenter.setNoMore(true);
                            } else {
                                // Appends this page after the existing notices instead of
                                // replacing them, so pages build up until the next refresh.
                                messageCenterNoticeAdapter.appendHasHead(items);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        // On failure only the indicator is stopped; pageNo does not advance, so
                        // the next load asks for the same page again.
                        xrcyMessageCenter.refreshComplete();
                    }
                }, activity));
    }

    @Override
    public void onRefresh() {
        // Clears the shown notices and goes back to page 1, so refreshed data is not appended to
        // the old list.
        messageCenterNoticeAdapter.clear();
        pageNo = 1;
        params.put("pageNo", "" + pageNo);
        getAppSettingNoticeList(params);
    }

    @Override
    public void onLoadMore() {
        // Requests the page set by the last success; pageNo itself changes only when this response
        // succeeds.
        params.put("pageNo", "" + pageNo);
        getAppSettingNoticeList(params);
    }
}
