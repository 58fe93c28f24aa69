/*
 * Collects a new six-entry trade password and passes it to a confirm step. process opens the soft
 * keyboard on the underline password input and registers the fragment as its text listener. Each
 * change stores the current text and enables the next button only when the reported index is 6. A
 * tap then hands the stored text to a new SetTradePasswordConfirmFragment, which replaces this one
 * in the fl_set_trade_password container.
 */
package com.garvebex.pangmaobao.ui.person.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangFragment;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.PasswordUnderLineEditText;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.TextIndexChangeListener;
import com.garvebex.pangmaobao.util.KeyboardUtil;

import org.mym.plog.PLog;

public class SetTradePasswordNextFragment extends BasePangFragment implements View.OnTouchListener,TextIndexChangeListener{
    @Bind(R.id.psedt_set_trade_password)
    PasswordUnderLineEditText psedtSetTradePassword;//设置密码框
    @Bind(R.id.tv_set_trade_password_next)
    TextView tvSetTradePasswordNext;
    /**
     * Holds the latest text reported by the input. It stays null until the first change arrives,
     * and onClick forwards it.
     */
    private String text;//交易密码
    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.fragment_set_trade_password_next;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        KeyboardUtil.openSoftInputFromWindowDelay(psedtSetTradePassword);
        psedtSetTradePassword.setOnTextIndexChangeListener(this);
    }

    @OnClick(R.id.tv_set_trade_password_next)
    public void onClick() {
        Bundle bundle=new Bundle();
        bundle.putString("password",text);
        SetTradePasswordConfirmFragment setTradePasswordConfirmFragment=new SetTradePasswordConfirmFragment();
        setTradePasswordConfirmFragment.setArguments(bundle);
        // Replacing rather than adding removes this fragment from the container, so the arguments
        // bundle is the only thing that carries the password forward.
        getFragmentManager().beginTransaction().replace(R.id.fl_set_trade_password,setTradePasswordConfirmFragment).commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the touched view still handles it after
        // the keyboard is hidden.
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return false;
    }


    @Override
    public void onTextIndexChange(String text,int index) {
        this.text = text;
        // Only an index of exactly 6 enables the button. For example, a reported index of 5 after
        // a deletion disables it again, so the button stays off until a full entry is present.
        if(index ==6){
            tvSetTradePasswordNext.setEnabled(true);
        }else{
            tvSetTradePasswordNext.setEnabled(false);
        }
    }
}
