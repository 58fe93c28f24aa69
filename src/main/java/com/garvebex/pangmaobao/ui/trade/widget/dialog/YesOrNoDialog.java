/*
 * Yes/no dialog whose title text also selects what the yes button does. show(String) displays the
 * dialog, sizes its window and writes the title. On yes, the dialog closes and the title is
 * compared with three fixed strings to pick bidListener, bindCardListener or setPasswordListener,
 * falling back to depositListener for any other title. The no button calls bidListener only for
 * the first of those strings, and the close image only dismisses.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.BidListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.BindCardListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.DepositListener;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.SetPasswordListener;
import com.garvebex.pangmaobao.util.DensityUtil;

public class YesOrNoDialog extends Dialog {

    @Bind(R.id.tv_yesorno_title)
    TextView tvYesornoTitle;
    /**
     * These public listeners are called without null checks, so each listener that the chosen
     * title leads to must be assigned before the user taps.
     */
    public BidListener bidListener;
    public BindCardListener bindCardListener;
    public SetPasswordListener setPasswordListener;
    public DepositListener depositListener;
    private Activity activity;
    /**
     * extra and bankVO are only passed through to onGoToBindCard; both stay null unless their
     * setters are called.
     */
    private Object extra;
    private String bankVO;


    public void setExtra(Object extra)
    {
        this.extra = extra;
    }

    public void setBankVO(String bankVO)
    {
        this.bankVO = bankVO;
    }

    public YesOrNoDialog(@NonNull final Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public YesOrNoDialog(@NonNull final Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_yesorno, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);
    }

    public void show(String title) {
        super.show();

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = DensityUtil.dipToPixels(activity, 40);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        getWindow().setAttributes(attributes);
        // The title is set after super.show() because the TextView is bound in onCreate, which the
        // first show triggers; before that the field is null.
        tvYesornoTitle.setText(title);

    }

    @OnClick({R.id.btn_yesorno_dialog_yes, R.id.btn_yesorno_dialog_no, R.id.img_yesorno_dialog_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_yesorno_dialog_delete:
                dismiss();
                break;
            case R.id.btn_yesorno_dialog_yes:
                dismiss();
                // Matching is exact, so a title that differs by even one character or punctuation
                // mark falls through to depositListener.
                String title = tvYesornoTitle.getText().toString();
                if (title.equals("您有未使用优惠券,是否使用")) {
                    bidListener.onChooseCoupon();
                } else if (title.equals("您还未绑卡,是否去绑卡")) {
                    bindCardListener.onGoToBindCard(extra, bankVO);
                }else if (title.equals("未设置交易密码")){
                    setPasswordListener.onGoToSetPassword();
                }
                else {
                    depositListener.onGotoDeposit();
                }
                break;
            case R.id.btn_yesorno_dialog_no:
                dismiss();
                // Same literal as the first yes branch; for any other title the no button only
                // dismisses.
                if (tvYesornoTitle.getText().equals("您有未使用优惠券,是否使用")) {
                    bidListener.onBuyWithoutCoupon();
                }
                break;
        }
    }
}
