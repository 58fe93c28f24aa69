/*
 * Base fragment that inflates the layout id a subclass returns, binds its views with ButterKnife,
 * then calls the subclass's process hook, all within onCreateView. It keeps the host, cast to
 * BasePangActivity, from attach to detach. It reports page start and end to Umeng on resume and
 * pause under one fixed page name.
 */
package com.garvebex.pangmaobao.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

/**
 * 基类
 */
public abstract class BasePangFragment extends Fragment {

    public BasePangActivity activity;
    public View baseMainView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the hosting activity is not a BasePangActivity.
        this.activity = (BasePangActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root element's layout attributes are not resolved against
        // the container.
        baseMainView = inflater.inflate(loadContentLayout(), null);

        ButterKnife.bind(this, baseMainView);

        process(savedInstanceState);

        return baseMainView;
    }

    protected abstract int loadContentLayout();
    protected abstract void process(Bundle savedInstanceState);

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MainScreen"); //统计页面
        MobclickAgent.onResume(getActivity()); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MainScreen"); //"MainScreen"为页面名称
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared when the fragment leaves its activity; a view recreated from the back stack
        // still finds it.
        activity = null;
    }

}
