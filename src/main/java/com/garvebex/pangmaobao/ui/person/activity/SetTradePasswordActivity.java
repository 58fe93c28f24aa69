/*
 * Hosts the trade-password setup flow. process adds a SetTradePasswordNextFragment into the
 * fl_set_trade_password container and also registers that fragment as the container's touch
 * listener. As a SetTradePasswordListener, the activity changes the title bar text whenever
 * onSetTradePassword is called.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.callback.SetTradePasswordListener;
import com.garvebex.pangmaobao.ui.person.fragment.SetTradePasswordNextFragment;
import com.garvebex.pangmaobao.widget.TitleBar;

import org.mym.plog.PLog;

public class SetTradePasswordActivity extends BasePangActivity implements SetTradePasswordListener {


    @Bind(R.id.tb_set_trade_password)
    TitleBar tbSetTradePassword;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_set_trade_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        SetTradePasswordNextFragment fragment = new SetTradePasswordNextFragment();
        findViewById(R.id.fl_set_trade_password).setOnTouchListener(fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_set_trade_password, fragment).commit();
    }

    @Override
    public void onSetTradePassword() {
        // The title becomes "确认交易密码", meaning confirm trade password, and nothing in this class
        // changes it back.
        tbSetTradePassword.setTitle("确认交易密码");
    }
}
