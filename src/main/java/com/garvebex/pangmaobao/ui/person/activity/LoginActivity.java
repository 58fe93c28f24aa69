/*
 * Hosts the login and registration screens as two fragments in one container, switched by a
 * two-button radio group with an underline that slides between the group's halves. process first
 * sends the finish broadcast. It then measures the radio group just before drawing so the
 * underline can be half its width, and opens either login or, when a "fromActivity" extra is
 * present, registration with a delayed underline slide. onCheckedChanged and pageTo share fromX,
 * the underline's last resting offset, so each slide starts where the previous one ended. The
 * close view and the back key both reopen MainActivity at page 0 and finish this screen.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.ui.main.broadcast.BroadcastActions;
import com.garvebex.pangmaobao.ui.person.fragment.LoginFragment;
import com.garvebex.pangmaobao.ui.person.fragment.RegisterFragment;
import com.garvebex.pangmaobao.util.KeyboardUtil;

import java.util.concurrent.TimeUnit;

import org.mym.plog.PLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 登陆，注册
 */
public class LoginActivity extends BasePangActivity {

    @Bind(R.id.tv_login_delete)
    TextView tvLoginDelete;
    @Bind(R.id.rgp_login)
    RadioGroup rgpLogin;
    @Bind(R.id.tv_login_line)
    TextView tvLoginLine;
    @Bind(R.id.rbtn_login_login)
    RadioButton rbtnLoginLogin;
    @Bind(R.id.rbtn_login_register)
    RadioButton rbtnLoginRegister;
    @Bind(R.id.fl_login)
    FrameLayout flLogin;

    /**
     * Measured width of the radio group, zero until the pre-draw listener first runs; half of it
     * is both the underline width and the register tab's offset.
     */
    private int tabGroupWidth;
    /**
     * Created lazily by pageTo and afterwards only hidden or shown, never replaced, so each
     * fragment keeps its state across tab switches.
     */
    private RegisterFragment registerFragment;
    private LoginFragment loginFragment;
    /**
     * Offset where the underline last stopped: 0 under login, tabGroupWidth / 2 under register;
     * because fillAfter keeps the view drawn there, the next animation must start from this value
     * or it would jump.
     */
    int fromX = 0;

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_login;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Any receiver registered for BroadcastActions.FINISH_ACTION is notified as soon as this
        // screen is set up.
        Intent midIntent = new Intent();
        midIntent.setAction(BroadcastActions.FINISH_ACTION);
        activity.sendBroadcast(midIntent);
        // Runs before the first frame, after layout, so getMeasuredWidth is already non-zero here;
        // the listener then removes itself, as setMinWidth asks for another layout (and so another
        // pre-draw) every time, and returning true lets drawing go ahead.
        rgpLogin.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rgpLogin.getViewTreeObserver().removeOnPreDrawListener(this);
                tabGroupWidth = rgpLogin.getMeasuredWidth();
                tvLoginLine.setMinWidth(tabGroupWidth / 2);
                return true;
            }
        });

        // A recreated screen takes back the tabs that the fragment manager restored.
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("loginFragment");
        registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("registerFragment");
        //带有fromActivity时直接到注册界面
        if (getIntent().getStringExtra("fromActivity") == null) {
            pageTo(0);
        } else {
            pageTo(1);
            // Waits 200 ms on the main thread, by which time the pre-draw listener has normally
            // set tabGroupWidth; e.g. a 720 px group slides the underline from 0 to 360; if the
            // width were still 0 the underline would not move.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            TranslateAnimation animation = new TranslateAnimation(fromX, tabGroupWidth / 2, 0, 0);
                            animation.setDuration(200);
                            animation.setFillAfter(true);
                            // Recorded so a later switch back to login animates from 360 back to
                            // 0.
                            fromX = tabGroupWidth / 2;
                            tvLoginLine.startAnimation(animation);
                        }
                    });
        }
    }

    /**
     * Fires for both buttons on every switch, once for the button being unchecked and once for the
     * one being checked; only the isChecked call moves the underline and the page.
     */
    @OnCheckedChanged({R.id.rbtn_login_login, R.id.rbtn_login_register})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        TranslateAnimation animation = null;
        switch (buttonView.getId()) {
            case R.id.rbtn_login_login:
                if (isChecked) {
                    animation = new TranslateAnimation(fromX, 0, 0, 0);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    fromX = 0;  //移动结束之后最新的位置
                    tvLoginLine.startAnimation(animation);
                    pageTo(0);
                }
                break;
            case R.id.rbtn_login_register:
                if (isChecked) {
                    // With a 720 px group the underline slides from fromX (0) to 360.
                    animation = new TranslateAnimation(fromX, tabGroupWidth / 2, 0, 0);
                    animation.setDuration(200);
                    animation.setFillAfter(true);
                    fromX = tabGroupWidth / 2;        //移动结束之后最新的位置
                    tvLoginLine.startAnimation(animation);
                    pageTo(1);
                }
                break;
        }
    }

    //切换到另一个页面
    private void pageTo(int position) {
        // Hides every fragment that exists, checks radio child at position, then adds or shows the
        // target in one transaction; if that button was not checked yet, setChecked fires
        // onCheckedChanged, whose nested pageTo creates and commits the fragment first, so this
        // outer call then finds it non-null and only shows it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (loginFragment != null) {
            transaction.hide(loginFragment);
        }
        if (registerFragment != null) {
            transaction.hide(registerFragment);
        }
        ((RadioButton) rgpLogin.getChildAt(position)).setChecked(true);
        switch (position) {
            case 0:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    // The container's touch listener is assigned only when a fragment is first
                    // created; later show calls leave it unchanged.
                    this.findViewById(R.id.fl_login).setOnTouchListener(loginFragment);
                    transaction.add(R.id.fl_login, loginFragment, "loginFragment");
                } else {
                    transaction.show(loginFragment);
                }
                // commitAllowingStateLoss does not throw when the activity state has already been
                // saved.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    this.findViewById(R.id.fl_login).setOnTouchListener(registerFragment);
                    transaction.add(R.id.fl_login, registerFragment, "registerFragment");
                } else {
                    transaction.show(registerFragment);
                }
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.tv_login_delete)
    public void onClick() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in this task to the front and
        // removes activities above it; currentPage 0 selects its first page.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentPage", 0);
        intent.setClass(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    //点击手机系统返回键
    @Override
    public void onBackPressed() {
        // Same navigation as the close view, run after the default back handling.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentPage", 0);
        intent.setClass(activity, MainActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes hide the soft keyboard before the normal handling.
        KeyboardUtil.hideSoftInputFromWindow(activity);
        return super.onTouchEvent(event);
    }

}
