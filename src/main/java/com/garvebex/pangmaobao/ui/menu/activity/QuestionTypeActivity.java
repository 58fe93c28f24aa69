/*
 * Shows a paged list of help-center questions for one category, chosen by the dictId and title
 * extras of the launching intent. process wires the XRecyclerView to a QuestionTypeAdapter and to
 * this activity as its loading listener, fills the shared params map and then triggers a refresh.
 * Pull-to-refresh resets pageNo to 1, while load-more reuses the current pageNo, and both post the
 * same signed request. The network callback clears the adapter on page 1, appends each non-empty
 * page and advances pageNo. The params map and pageNo are shared between the listener callbacks
 * and that network callback.
 */
package com.garvebex.pangmaobao.ui.menu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.library.xrecyclerview.XRecyclerView;
import com.garvebex.pangmaobao.ui.menu.adapter.QuestionTypeAdapter;
import com.garvebex.pangmaobao.ui.menu.bean.FaqItem;
import com.garvebex.pangmaobao.util.json.JsonUtil;
import com.garvebex.pangmaobao.util.json.ResponseData;
import com.garvebex.pangmaobao.util.json.ResponseParser;
import com.garvebex.pangmaobao.util.adapter.wrapper.MultiItemTypeAdapter;
import com.garvebex.pangmaobao.util.common.CollectionUtils;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.http.ContextRequestParams;
import com.garvebex.pangmaobao.util.http.SignUtils;
import com.garvebex.pangmaobao.util.http.RetrofitClient;
import com.garvebex.pangmaobao.util.request.GenericCallback;
import com.garvebex.pangmaobao.util.request.LoginSubscriber;
import com.garvebex.pangmaobao.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.mym.plog.PLog;

public class QuestionTypeActivity extends BasePangActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.xrcy_question_type)
    XRecyclerView xrcyQuestionType;
    @Bind(R.id.tb_question_type)
    TitleBar tbQuestionType;
    /**
     * Reassigned to each newly parsed page, so after the first response it no longer refers to the
     * list handed to the adapter's constructor and never accumulates rows itself.
     */
    List<FaqItem> items;
    /**
     * Reused for every request; only the pageNo entry is rewritten, so the dictId stored in
     * process holds for all pages.
     */
    private Map<String, String> params;
    /**
     * Next page to ask for, starting at 1; refresh resets it and each successful response adds
     * one, so after page 1 loads it reads 2 for the following load-more.
     */
    private int pageNo = 1;
    private QuestionTypeAdapter questionTypeAdapter;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_question_type;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        String dictId = getIntent().getStringExtra("dictId");
        String title = getIntent().getStringExtra("title");
        tbQuestionType.setTitle(title);
        items = new ArrayList<>();
        xrcyQuestionType.setLayoutManager(new LinearLayoutManager(activity));
        xrcyQuestionType.setHasFixedSize(true);
        //noinspection ConstantConditions
        xrcyQuestionType.getItemAnimator().setChangeDuration(0);
        questionTypeAdapter = new QuestionTypeAdapter(activity, R.layout.item_question_type,
                items);
        questionTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        xrcyQuestionType.setAdapter(questionTypeAdapter);
        xrcyQuestionType.setRefreshProgressStyle(22);
        xrcyQuestionType.setLoadingMoreProgressStyle(22);
        xrcyQuestionType.setLoadingListener(this);
        xrcyQuestionType.setArrowImageView(R.drawable.iconfont_downgrey);
        // Built once here with page 1 and the category id; the loading callbacks below only
        // overwrite pageNo in it.
        params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("dictId", dictId);
        xrcyQuestionType.refresh();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        params.put("pageNo", pageNo + "");
        getAppHelpcenterQueryhelpcenterbycondition(params);
    }

    @Override
    public void onLoadMore() {
        // No increment here, because the success callback has already moved pageNo past the last
        // page loaded.
        params.put("pageNo", pageNo + "");
        getAppHelpcenterQueryhelpcenterbycondition(params);
    }

    /**
     * Turns params into a source string through SignUtils, stores the processed result as the
     * request context with the saved user token and a signature, posts it as JSON to the
     * help-center query path and handles the reply in the callback below.
     */
    private void getAppHelpcenterQueryhelpcenterbycondition(Map<String, String> params) {
        ContextRequestParams contextRequestParams = new ContextRequestParams();
        String source = SignUtils.getSource(params);
        contextRequestParams.setContext(SignUtils.encryptParams(activity, source));
        contextRequestParams.setUserToken(PreferenceUtil.readString("userToken", ""));
        // The signature is taken over the context value set just above, so setContext must run
        // before this line.
        contextRequestParams.setSign(SignUtils.getSign(contextRequestParams.getContext(), true));

        RequestBody json = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(contextRequestParams));
        String url = "app/helpCenter/queryHelpCenterByCondition";
        GenericCallback callback = new GenericCallback() {
            @Override
            public void onNext(Object response) {
                // The refresh or load-more indicator is stopped first, whatever result code the
                // reply carries.
                xrcyQuestionType.refreshComplete();
                ResponseData responseData = ResponseParser.helper((String) response);
                if (responseData.getResCode().equals("000000")) {
                    // A first page replaces the list instead of appending to it, so pulling to
                    // refresh does not duplicate rows.
                    if (pageNo == 1)
                        questionTypeAdapter.clear();
                    // pageNo moves on only for a matching result code, so a page that came back
                    // with another code is asked for again on the next load-more.
                    pageNo = pageNo + 1;
                    String dataList = responseData.getContentByKey("helpCenterVOPageList");
                    items = JsonUtil.getObjects(dataList,
                            FaqItem.class);
                    // An empty page flags the list as having no more pages; pageNo has already
                    // been advanced by then.
                    if (CollectionUtils.isEmpty(items)) {
                        xrcyQuestionType.setNoMore(true);
                    } else {
                        questionTypeAdapter.appendHasHead(items);
                    }
                }
            }

            @Override
            public void onFailed() {
                // On failure only the indicator stops; pageNo and the shown rows stay as they
                // were.
                xrcyQuestionType.refreshComplete();
            }
        };
        // The reply reaches onNext through LoginSubscriber, and the String cast there relies on it
        // being delivered as text.
        RetrofitClient.getInstance().postResult(url, json, new LoginSubscriber<>(callback, activity));
    }

}
