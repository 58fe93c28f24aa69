/*
 * Splash screen that waits 600 ms and then routes once. First launch goes to the guide pages;
 * later launches go to the gesture unlock screen if a gesture is enabled, otherwise straight to
 * MainActivity. Every branch finishes this activity so back does not return to it.
 */
package com.garvebex.pangmaobao.ui.main.activity;

import android.os.Bundle;

import com.garvebex.pangmaobao.R;
import com.garvebex.pangmaobao.base.BasePangActivity;
import com.garvebex.pangmaobao.ui.person.activity.UnlockGesturePasswordActivity;
import com.garvebex.pangmaobao.util.ActivityLauncher;
import com.garvebex.pangmaobao.util.common.PreferenceUtil;

import java.util.concurrent.TimeUnit;

import org.mym.plog.PLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoadingActivity extends BasePangActivity {

    @Override
    protected int loadContentLayout() {
        PLog.empty();
        return R.layout.activity_loading;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The timer emits once off the main thread. observeOn moves the callback onto the main
        // thread because it starts activities and finishes this one.
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // isFirstLoading defaults to true, so a fresh install sees the guide.
                        // NavigationPageActivity writes it to false when it opens.
                        if (PreferenceUtil.readBoolean("isFirstLoading", true)) {
                            ActivityLauncher.startActivity(activity, NavigationPageActivity.class);
                            LoadingActivity.this.finish();
                        }else {
                            // isOpenGesture defaults to false, so without a saved flag the unlock
                            // screen is skipped.
                            if (!PreferenceUtil.readBoolean("isOpenGesture",false)){
                                ActivityLauncher.startActivity(activity,MainActivity.class);
                                LoadingActivity.this.finish();
                            }else {
                                ActivityLauncher.startActivity(activity, UnlockGesturePasswordActivity.class);
                                LoadingActivity.this.finish();
                            }
                        }

                    }
                });
    }
}
