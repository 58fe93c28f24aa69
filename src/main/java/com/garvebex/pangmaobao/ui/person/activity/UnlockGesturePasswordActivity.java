/*
 * Checks a pattern drawn on the LockPatternView, with this activity as its PatternListener and
 * LockPatternUtils doing the comparison. A match opens MainActivity; when a fromActivity extra is
 * present, it instead returns result 100 and turns the isOpenGesture setting off. Wrong patterns
 * of four or more cells are counted, and the fifth posts attemptLockout, which disables drawing
 * and runs a countdown of about 30 seconds. Below that limit, a wrong pattern is cleared after two
 * seconds.
 */
package com.garvebex.pangmaobao.ui.person.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.library.gesture.LockPatternUtils;
import com.garvebex.pangmaobao.library.gesture.LockPatternView;
import com.garvebex.pangmaobao.ui.main.activity.MainActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.NumberFormatUtil;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;

import java.util.List;

/**********************
 * 类      名 :
 * UnlockGesturePasswordActivity
 * 功      能 :
 * 解锁手势密码输入页面
 **********************/
public class UnlockGesturePasswordActivity extends BasePangActivity implements LockPatternView.PatternListener {

    /**
     * Package-private so the view binder can assign it by id; the binder nulls it again on unbind.
     */
    @Bind(R.id.tv_unlock_gesture_password)
    TextView tvUnlockGesturePassword;
    @Bind(R.id.ges_unlock_gesture_password)
    LockPatternView gesUnlockGesturePassword;

    private LockPatternUtils mLockPatternUtils;
    /**
     * Counts wrong patterns of four or more cells since the last lockout. Reaching 5 triggers the
     * lockout, and the countdown sets it back to 0.
     */
    private int mFailedPatternAttemptsSinceLastTimeout = 0;
    private Animation mShakeAnim;
    private CountDownTimer mCountdownTimer = null;

    /**
     * Carries only attemptLockout. The clear-pattern runnable is posted on the gesture view
     * itself, so each is removed from its own queue.
     */
    private Handler mHandler = new Handler();
    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            gesUnlockGesturePassword.clearPattern();
        }
    };

    // Disable input and progress the user through the timeout period
    Runnable attemptLockout = new Runnable() {
        @Override
        public void run() {
            gesUnlockGesturePassword.clearPattern();
            gesUnlockGesturePassword.setEnabled(false);
            // Runs for 30001 ms with 1-second ticks. onTick shows whole seconds minus one: at
            // 30001 ms left, 30001 / 1000 = 30, so the label reads 29. A tick that computes 0 or
            // less resets the label and count, and onFinish re-enables drawing.
            mCountdownTimer = new CountDownTimer(
                    30001,
                    1000) { // 1 sec

                @Override
                public void onTick(long millisUntilFinished) {
                    final int secondsCountdown = (int) (millisUntilFinished / 1000) - 1;
                    if (secondsCountdown > 0) {  //显示时间
                        tvUnlockGesturePassword.setText(secondsCountdown + " 秒后重试");
                    } else {
                        mFailedPatternAttemptsSinceLastTimeout = 0;
                        tvUnlockGesturePassword.setText("请绘制手势密码");
                        tvUnlockGesturePassword.setTextColor(Color.WHITE);
                    }
                }

                @Override
                public void onFinish() {
                    gesUnlockGesturePassword.setEnabled(true);
                    mFailedPatternAttemptsSinceLastTimeout = 0;
                }
            }.start();
        }
    };


    @Override
    protected int loadContentLayout() {
        return R.layout.activity_unlock_gesture_password;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        // The first prompt is the stored userMobile value passed through
        // NumberFormatUtil.phoneReplaceCenter, not an instruction text.
        tvUnlockGesturePassword.setText(NumberFormatUtil.phoneReplaceCenter(PreferenceUtil.readString("userMobile", "")));

        mLockPatternUtils = new LockPatternUtils(UnlockGesturePasswordActivity.this);
        mShakeAnim = AnimationUtils.loadAnimation(this, R.anim.anim_shake_x);
        gesUnlockGesturePassword.setOnPatternListener(this);
        gesUnlockGesturePassword.setTactileFeedbackEnabled(true);
    }


    @OnClick(R.id.tv_unlock_gesture_password_forget)
    public void onClick() {        //忘记手势密码
        // Clears the isLoginSuccess flag and the stored userToken before LoginActivity opens, so
        // the next start needs a fresh login.
        PreferenceUtil.writeBoolean("isLoginSuccess", false);
        PreferenceUtil.remove("userToken");
        ActivityLauncher.startActivity(activity, LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a lockout still pending from a failure in the last two seconds, and stops the
        // countdown so its ticks no longer touch the views.
        mHandler.removeCallbacks(attemptLockout);
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
        }
    }

    @Override
    public void onPatternStart() {
        // Cancels the pending two-second clear, so a pattern the user has begun is not wiped
        // mid-draw.
        gesUnlockGesturePassword.removeCallbacks(mClearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        if (pattern != null) {
            if (mLockPatternUtils.checkPattern(pattern)) {
                gesUnlockGesturePassword.setDisplayMode(LockPatternView.DisplayMode.Correct);
                // Without a fromActivity extra, a correct pattern leads on to MainActivity. With
                // any value, it reports result 100 to the caller and sets isOpenGesture to false
                // instead.
                if (getIntent().getStringExtra("fromActivity") == null) {
                    ActivityLauncher.startActivity(activity, MainActivity.class);
                } else {
                    setResult(100);
                    PreferenceUtil.writeBoolean("isOpenGesture", false);
                    ToastUtil.showMessage("手势密码关闭成功");
                }
                finish();
            } else {
                gesUnlockGesturePassword.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // Patterns under four cells get a length toast and are not counted.
                if (pattern.size() >= 4) {
                    mFailedPatternAttemptsSinceLastTimeout++;
                    int retry = 5 - mFailedPatternAttemptsSinceLastTimeout;
                    // Example: the fourth counted failure gives retry 1, and the fifth gives 0
                    // plus the 30-second toast. A further wrong pattern drawn in the two seconds
                    // before the lockout starts pushes retry below 0, and the label is then left
                    // unchanged.
                    if (retry >= 0) {
                        if (retry == 0)
                            ToastUtil.showMessage("您已5次输错密码，请30秒后再试");
                        tvUnlockGesturePassword.setText("密码错误，还可以再输入" + retry + "次");
                        tvUnlockGesturePassword.setTextColor(Color.RED);
                        tvUnlockGesturePassword.startAnimation(mShakeAnim);
                    }
                } else {
                    ToastUtil.showMessage("输入长度不够，请重试");
                }

                if (mFailedPatternAttemptsSinceLastTimeout >= 5) {
                    // Removing first keeps repeated failures from queueing more than one lockout;
                    // each new failure restarts the two-second delay.
                    mHandler.removeCallbacks(attemptLockout);
                    mHandler.postDelayed(attemptLockout, 2000);
                } else {
                    gesUnlockGesturePassword.postDelayed(mClearPatternRunnable, 2000);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened to turn gestures off, backing out still returns 100, with a toast saying
        // gestures stayed on. The result is set before super finishes the screen.
        if (getIntent().getStringExtra("fromActivity") != null) {
            setResult(100);
            ToastUtil.showMessage("手势密码未关闭");
        }
        super.onBackPressed();
        finish();
    }
}
