// Stand-in for AndroidEventBus (org.simple.eventbus) written for this app.
package org.simple.eventbus;

/** Thread a subscriber is called on. */
public enum ThreadMode {
    /** On the main thread, posted to its Looper. */
    MAIN,
    /** On the thread that posted the event, at once. */
    POST,
    /** On a background thread. */
    ASYNC
}
