/*
 * Callback run when the user cancels a cancelable progress dialog.
 */
package com.garvebex.pangmaobao.util.progress;

public interface CancelProgressListener
{
    void onCancelProgress();
}
