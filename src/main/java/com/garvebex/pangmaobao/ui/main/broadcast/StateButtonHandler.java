/*
 * Drives a status label and an action button from one current DownloadState object. setState
 * stores the state and copies its two texts onto the views, and handleClick hands the click to
 * that same state, which calls exactly one DownloadActionListener method. The four concrete states
 * are stateless, so switching the button's behaviour is just a matter of passing a different state
 * to setState. The caller owns the transitions: nothing here moves from one state to another by
 * itself.
 */
package com.garvebex.pangmaobao.ui.main.broadcast;

import android.widget.Button;
import android.widget.TextView;

/**
 * 下载按钮的状态：每个状态给出状态文字和按钮文字，并决定按钮点击做什么
 */
public class StateButtonHandler {

    private TextView statusView;
    private Button actionButton;
    /**
     * Null until the first setState, so clicks before then are dropped by handleClick.
     */
    private DownloadState state;

    public StateButtonHandler(TextView statusView, Button actionButton) {
        this.statusView = statusView;
        this.actionButton = actionButton;
    }

    public void setState(DownloadState state) {
        this.state = state;
        // The texts are refreshed here only, so changing state without calling setState would
        // leave the views showing the old state.
        statusView.setText(state.getStatusText());
        actionButton.setText(state.getActionText());
    }

    /**
     * Idle and failed start the download, downloading pauses it, completed installs.
     */
    public void handleClick(DownloadActionListener listener) {
        if (state != null) {
            state.handleClick(listener);
        }
    }

    public interface DownloadActionListener {
        void startDownload();

        void pauseDownload();

        void cancelDownload();

        void install();
    }

    /**
     * The methods are package-private, so only classes in this package can supply new states.
     */
    public static abstract class DownloadState {
        abstract String getStatusText();

        abstract String getActionText();

        abstract void handleClick(DownloadActionListener listener);
    }

    public static class IdleState extends DownloadState {
        @Override
        String getStatusText() {
            return "等待下载";
        }

        @Override
        String getActionText() {
            return "下载";
        }

        @Override
        void handleClick(DownloadActionListener listener) {
            // Idle shows "等待下载" with button "下载"; a click begins the download.
            listener.startDownload();
        }
    }

    public static class DownloadingState extends DownloadState {
        @Override
        String getStatusText() {
            return "正在下载";
        }

        @Override
        String getActionText() {
            return "暂停";
        }

        @Override
        void handleClick(DownloadActionListener listener) {
            // While downloading, the button reads "暂停" and a click pauses.
            listener.pauseDownload();
        }
    }

    public static class CompletedState extends DownloadState {
        @Override
        String getStatusText() {
            return "下载完成";
        }

        @Override
        String getActionText() {
            return "安装";
        }

        @Override
        void handleClick(DownloadActionListener listener) {
            // A completed download is installed, never downloaded again, from this button.
            listener.install();
        }
    }

    /**
     * Also set when the user pauses, so the texts fit both a stop and an error.
     */
    public static class FailedState extends DownloadState {
        @Override
        String getStatusText() {
            return "下载中断";
        }

        @Override
        String getActionText() {
            return "继续下载";
        }

        @Override
        void handleClick(DownloadActionListener listener) {
            // Same action as IdleState, so a stopped download resumes through startDownload.
            listener.startDownload();
        }
    }
}
