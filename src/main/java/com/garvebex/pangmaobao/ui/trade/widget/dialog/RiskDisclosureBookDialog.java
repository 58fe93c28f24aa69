/*
 * Builds a disclosure dialog whose confirm button is locked during a countdown. onCreate inflates
 * and binds the layout, then subscribes to an RxJava interval that disables the button at
 * subscription and shows the remaining seconds on the main thread. On completion the button gets
 * its final label and an orange background selector, and is enabled.
 */
package com.garvebex.pangmaobao.ui.trade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.ui.trade.widget.dialog.callback.ConfirmClickListener;
import com.garvebex.pangmaobao.util.DensityUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * A risk disclosure dialog. Its confirm button stays disabled for a 5-second countdown, and then
 * confirmListener is called on confirm.
 */
public class RiskDisclosureBookDialog extends Dialog {

    /**
     * Null until onCreate binds the layout.
     */
    @Bind(R.id.btn_dialog_risk_disclosure_book_comfirm)
    Button btnDialogRiskDisclosureBookConfirm;
    public ConfirmClickListener confirmListener;
    private Activity activity;

    public void setOnConfirmClickListener(ConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public RiskDisclosureBookDialog(@NonNull final Activity activity) {
        // Theme id 0 makes Dialog fall back to the context's default dialog theme.
        this(activity, 0);
    }

    public RiskDisclosureBookDialog(@NonNull final Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建dialog包裹的layout
        View dialogLayoutView = activity.getLayoutInflater().inflate(R.layout.dialog_risk_disclosure_book, null);
        ButterKnife.bind(this, dialogLayoutView);
        setContentView(dialogLayoutView);

        //5秒倒计时，结束前确认按钮不可点击
        Observable.interval(1, 1, TimeUnit.SECONDS).take(5).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return 4 - aLong;
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // doOnSubscribe runs on the subscribing thread, here the one calling onCreate, so
                // the button is disabled before the first tick.
                btnDialogRiskDisclosureBookConfirm.setEnabled(false);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                btnDialogRiskDisclosureBookConfirm.setText("确定");
                btnDialogRiskDisclosureBookConfirm.setBackgroundResource(R.drawable.seletor_bg_risk_disclosure_book_orange_right);
                btnDialogRiskDisclosureBookConfirm.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                btnDialogRiskDisclosureBookConfirm.setText(aLong + "s");
            }
        });

    }

    public void show(String title) {
        // The first call triggers onCreate, and with it the countdown; the window is then widened
        // with 40 dp side padding.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int padding = DensityUtil.dipToPixels(activity, 40);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.btn_dialog_risk_disclosure_book_comfirm, R.id.tv_risk_disclosure_book_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_risk_disclosure_book_comfirm:
                // The listener gets an empty string and runs before dismiss(). It must be set
                // through setOnConfirmClickListener first.
                confirmListener.onConfirmClick("");
                dismiss();
                break;
            case R.id.tv_risk_disclosure_book_cancle:
                dismiss();
                break;
        }
    }
}
