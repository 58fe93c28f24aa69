/*
 * Binds FAQ items to rows holding a question title, a toggle and a collapsible WebView that
 * renders the answer HTML. Each item's expanded flag decides the row's state: convert sets the
 * toggle and the answer panel's visibility from it, and the toggle's click listener flips the flag
 * and shows or hides the panel. Because the flag lives on the item rather than the view, a
 * recycled row shows the right state when bound again.
 */
package com.garvebex.pangmaobao.ui.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.menu.bean.FaqItem;
import com.garvebex.pangmaobao.ui.wealth.webview.ImageFitWebViewClient;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;
import com.garvebex.pangmaobao.util.adapter.wrapper.CommonAdapterForDataChange;

import java.util.List;

import org.mym.plog.PLog;

public class QuestionTypeAdapter extends CommonAdapterForDataChange {
    public QuestionTypeAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        PLog.empty();


    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        // Items are cast without a check, so the list given to this adapter must hold only FaqItem
        // objects.
        final FaqItem faqItem = ((FaqItem) item);
        holder.setText(R.id.tv_question_type_title, faqItem.getQuestion());
        final WebView content = holder.getView(R.id.wv_question_type_content);
        content.setBackgroundColor(Color.parseColor("#eeeeee"));
        final LinearLayout lo = holder.getView(R.id.ll_question_type);
        // Every bind resets the client and settings and reloads the answer HTML into the reused
        // WebView.
        setClient(content);
        content.loadDataWithBaseURL(null, faqItem.getAnswer(), "text/html", "UTF-8", null);
        ToggleButton um = holder.getView(R.id.tgbtn_question_type_title);
        um.setChecked(faqItem.expanded);
        um.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faqItem.isExpanded()) {
                    faqItem.setExpanded(false);
                } else {
                    faqItem.setExpanded(true);
                }
                if (faqItem.isExpanded()) {
                    lo.setVisibility(View.VISIBLE);
                } else {
                    // Collapsing also switches off wide-viewport mode before the panel is hidden
                    // and the history unwound.
                    content.getSettings().setUseWideViewPort(false);
                    lo.setVisibility(View.GONE);
                    // Rewind the page history when the answer is collapsed
                    while (content.canGoBack()) {
                        content.goBack();
                    }
                }
            }
        });
        // Applied on every bind because a reused row may still carry the visibility left by the
        // item it showed before.
        if (faqItem.isExpanded()) {
            lo.setVisibility(View.VISIBLE);
        } else {
            lo.setVisibility(View.GONE);
        }

    }


    /**
     * Installs an ImageFitWebViewClient and turns on zoom with built-in controls, JavaScript, DOM
     * storage, file access, multiple windows and automatic image loading; convert calls it for
     * every bound row.
     */
    private void setClient(WebView webview) {
        webview.setWebViewClient(new ImageFitWebViewClient(mContext));
        // ---------- 设置 WebSetting ---------- //
        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setLightTouchEnabled(true);
    }
}
