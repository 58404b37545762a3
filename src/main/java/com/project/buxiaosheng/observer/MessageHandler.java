/*
 * Runs each message on the thread of the Looper given at construction and forwards it to the
 * callback fixed there.
 */
package com.project.buxiaosheng.observer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 把消息转给回调处理的 Handler，回调方不用继承 Handler
 */
public class MessageHandler extends Handler {
    private final MessageCallback callback;

    public MessageHandler(Looper looper, MessageCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // With a null callback, every message is dropped without any effect.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
