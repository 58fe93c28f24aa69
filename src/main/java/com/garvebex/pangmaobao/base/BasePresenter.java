/*
 * Base MVP presenter that holds the activity and model given to its constructor and gathers Rx
 * subscriptions in one lazily created CompositeSubscription, so clearSubscriptions can end them
 * together.
 */
package com.garvebex.pangmaobao.base;

import android.app.Activity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<T extends BaseModel> implements PresenterView{

    protected Activity activity;
    protected T model;

    protected CompositeSubscription subscriptions;

    public BasePresenter(Activity activity, T model) {
        this.activity = activity;
        this.model = model;
    }

    protected void onError(Throwable e) {

    }

    /**
     * After this, the composite stays unsubscribed, and addSubscription unsubscribes anything
     * added to it at once.
     */
    protected void clearSubscriptions(){
        if (null != subscriptions)
            subscriptions.unsubscribe();
    }

    protected void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }
}
