/*
 * Debounces search input: each postQuery restarts a delay on the given Looper. Only when the delay
 * passes with no newer query does the listener get the latest text, on that Looper's thread.
 */
package com.project.buxiaosheng.util;

import android.os.Looper;
import android.os.Message;

import com.project.buxiaosheng.observer.MessageHandler;

public class SearchDebouncer implements MessageHandler.MessageCallback {
    private MessageHandler handler;
    private int delayMillis = 500;
    private String query;
    private DelayedSendTask sendTask = new DelayedSendTask();
    private Listener listener;

    public interface Listener {
        void onQuery(String query);
    }


    public SearchDebouncer(Looper looper) {
        handler = new MessageHandler(looper, this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void postQuery(String query) {
        this.query = query;
        // Removing the pending task before reposting restarts the wait. Queries at 0 ms and 300 ms
        // give one onQuery at 800 ms, carrying the second text.
        if (sendTask != null) {
            handler.removeCallbacks(sendTask);
        }
        handler.postDelayed(sendTask, delayMillis);
    }

    /**
     * Reads the field at delivery time, so it reports the newest query; if no listener is set, the
     * result is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
        if (listener != null)
            listener.onQuery(query);
    }

    private class DelayedSendTask implements Runnable {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }
}
