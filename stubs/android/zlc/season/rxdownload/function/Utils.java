/*
 * Stand-in for zlc.season.rxdownload.function.Utils (RxDownload), which is not available.
 */
package zlc.season.rxdownload.function;

import rx.Subscription;

public class Utils {

    public static void unSubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
