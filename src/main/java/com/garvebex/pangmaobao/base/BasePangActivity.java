package com.garvebex.pangmaobao.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 基类
 */
public abstract class BasePangActivity extends FragmentActivity {

    /**
     * This activity itself, for use in inner classes and callbacks; set before process runs.
     */
    protected BasePangActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(loadContentLayout());

        // Views must be bound before process runs, since subclasses use the bound fields there.
        ButterKnife.bind(this);
        activity = this;

        process(savedInstanceState);
    }

    protected abstract int loadContentLayout();
    protected abstract void process(Bundle savedInstanceState);

}
