/*
 * Wraps one shared Otto Bus built with ThreadEnforcer.ANY, so registering and posting are accepted
 * on any thread. Posts made off the main thread are handed to a main-looper Handler.
 */
package com.sylaza.util;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto event bus. post delivers on the main thread, whatever thread posts.
 */
public class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Bus getInstance() {
        return BUS;
    }

    public static void register(Object object) {
        BUS.register(object);
    }

    public static void unregister(Object object) {
        BUS.unregister(object);
    }

    public static void post(final Object event) {
        // On the main thread, subscribers run before post returns. Otherwise the event is queued
        // and delivered later, after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            BUS.post(event);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    BUS.post(event);
                }
            });
        }
    }
}
