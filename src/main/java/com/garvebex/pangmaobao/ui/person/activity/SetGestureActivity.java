package com.garvebex.pangmaobao.ui.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.library.gesture.LockPatternUtils;
import com.garvebex.pangmaobao.library.gesture.LockPatternView;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;
import com.garvebex.pangmaobao.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.mym.plog.PLog;

public class SetGestureActivity extends BasePangActivity {
    // Marks a stage without a footer message
    private static final int ID_EMPTY_MESSAGE = -1;

    private static final String KEY_UI_STAGE = "uiStage";
    @Bind(R.id.tv_set_gesture_tip)
    TextView tvSetGestureTip;
    @Bind(R.id.ges_pwd_lock)
    LockPatternView gesPwdLock;
    @Bind(R.id.tv_set_gesture_nextset)
    TextView tvSetGestureNextset;
    private static final String KEY_PATTERN_CHOICE = "chosenPattern";
    protected List<LockPatternView.PatternCell> mChosenPattern = null;
    private Stage mUiStage = Stage.Introduction;
    private LockPatternUtils mLockPatternUtils;

    @OnClick(R.id.tv_set_gesture_nextset)
    public void onClick() {
        setResult(100, new Intent());
        PreferenceUtil.writeBoolean("isOpenGesture", false);
        finish();
    }

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_set_gesture;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_UI_STAGE, mUiStage.ordinal());
        if (mChosenPattern != null) {
            outState.putString(KEY_PATTERN_CHOICE, LockPatternUtils.patternToString(mChosenPattern));
        }
    }

    // Clear the recorded pattern
    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            if (gesPwdLock != null) {
                gesPwdLock.clearPattern();
            }
        }
    };

    // Wait some time before clearing the user's unlock attempt as a feedback of the error.
    private void postClearPatternRunnable() {
        gesPwdLock.removeCallbacks(mClearPatternRunnable);
        gesPwdLock.postDelayed(mClearPatternRunnable, 2000);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        mLockPatternUtils = new LockPatternUtils(activity);
        gesPwdLock.setOnPatternListener(mLockPatternListener);
        gesPwdLock.setTactileFeedbackEnabled(true);
        /** 如果是第一次画 */
        if (savedInstanceState == null) {
            updateStage(Stage.Introduction);
        } else {
            final String patternString = savedInstanceState.getString(KEY_PATTERN_CHOICE);
            if (patternString != null) {
                mChosenPattern = LockPatternUtils.stringToPattern(patternString);
            }
            updateStage(Stage.values()[savedInstanceState.getInt(KEY_UI_STAGE)]);
        }
    }

    /**
     * Updates the pattern view and tip appropriate to what stage we're at.
     *
     * @param stage The stage we're updating to.
     */
    private void updateStage(Stage stage) {
        mUiStage = stage;

        // whether the pattern is enabled
        if (stage.patternEnabled) {
            gesPwdLock.enableInput();
        } else {
            gesPwdLock.disableInput();
        }

        // the rest of the stuff varies enough that it is easier just to handle
        // on a case by case basis.
        gesPwdLock.setDisplayMode(LockPatternView.DisplayMode.Correct);

        switch (mUiStage) {
            case Introduction:
                gesPwdLock.clearPattern();
                break;
            case ChoiceTooShort:
                gesPwdLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                ToastUtil.showMessage("输入长度不够，请重新输入");
                postClearPatternRunnable();
                break;
            case NeedToConfirm:
                tvSetGestureTip.setText("请再次绘制手势密码");
                gesPwdLock.clearPattern();
                break;
            case ConfirmWrong:
                gesPwdLock.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                postClearPatternRunnable();
                break;
            default:
                break;
        }
    }

    /**
     * The pattern lock view listener.
     */
    private LockPatternView.PatternListener mLockPatternListener = new LockPatternView.PatternListener() {

        @Override
        public void onPatternStart() {
            gesPwdLock.removeCallbacks(mClearPatternRunnable);
            notifyPatternStart();
        }

        @Override
        public void onPatternCleared() {
            gesPwdLock.removeCallbacks(mClearPatternRunnable);
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

        }

        @Override
        public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
            if (pattern == null)
                return;
            if (mUiStage == Stage.NeedToConfirm || mUiStage == Stage.ConfirmWrong) {
                if (mChosenPattern == null)
                    throw new IllegalStateException("null chosen pattern in stage 'need to confirm");
                if (mChosenPattern.equals(pattern)) {
                    updateStage(Stage.ChoiceConfirmed);
                } else {
                    updateStage(Stage.ConfirmWrong);
                    ToastUtil.showMessage(R.string.lockpattern_need_to_unlock_wrong);
                }
            } else if (mUiStage == Stage.Introduction || mUiStage == Stage.ChoiceTooShort) {
                if (pattern.size() < 4) {
                    updateStage(Stage.ChoiceTooShort);
                } else {
                    mChosenPattern = new ArrayList<LockPatternView.PatternCell>(pattern);
                    updateStage(Stage.NeedToConfirm);
                }
            } else {
                throw new IllegalStateException("Unexpected stage " + mUiStage + " when " + "entering the pattern.");
            }
            if (mUiStage == Stage.ChoiceConfirmed) {
                saveChosenPatternAndFinish();
            }
        }

        private void notifyPatternStart() {
        }
    };

    /**
     * Represents a stage the user is currently at.
     */
    protected enum Stage {
        /**
         * User has not provided a new secure pattern. Ask first time from them.
         */
        Introduction(R.string.lockpattern_recording_intro_header, ID_EMPTY_MESSAGE, true),

        /**
         * User has entered a new secure pattern that is too short. Prompt them
         * that the pattern is too
         * short.
         */
        ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, ID_EMPTY_MESSAGE, true),

        /**
         * User has entered a new secure pattern that is long enough, but hasn't
         * confirmed
         * the pattern. Prompt them to re-enter the pattern.
         */
        FirstChoiceValid(R.string.lockpattern_pattern_entered_header, ID_EMPTY_MESSAGE, false),

        /**
         * User has entered a new secure pattern that is long enough, and is
         * asking to
         * confirm the pattern. Prompt them to re-enter the pattern.
         */
        NeedToConfirm(R.string.lockpattern_need_to_confirm, ID_EMPTY_MESSAGE, true),

        /**
         * User's confirmation did not match the first pattern. Prompt them to
         * re-enter the pattern.
         */
        ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, ID_EMPTY_MESSAGE, true),

        /**
         * User is done with new secure pattern setting.
         */
        ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, ID_EMPTY_MESSAGE, false);

        /**
         * @param headerMessage The message displayed at the top.
         * @param footerMessage The footer message.
         * @param patternEnabled Whether the pattern widget is enabled.
         */
        Stage(int headerMessage, int footerMessage, boolean patternEnabled) {
            this.headerMessage = headerMessage;
            this.footerMessage = footerMessage;
            this.patternEnabled = patternEnabled;
        }

        final int footerMessage;
        final int headerMessage;
        final boolean patternEnabled;
    }

    /**
     * Save pattern.
     */
    private void saveChosenPatternAndFinish() {
        mLockPatternUtils.saveLockPattern(mChosenPattern);
        setResult(100);
        PreferenceUtil.writeBoolean("isOpenGesture", true);
        ToastUtil.showMessage("手势密码设置成功");
        finish();
    }

    @Override
    public void onBackPressed() {
        PreferenceUtil.writeBoolean("isOpenGesture", false);
        super.onBackPressed();
    }
}
