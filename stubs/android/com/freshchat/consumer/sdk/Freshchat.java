// Stand-in for the Freshchat SDK (its service is not served here): keeps the push registration
// token until the user is reset.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    private static final Freshchat INSTANCE = new Freshchat();

    private String pushRegistrationToken;

    private Freshchat() {
    }

    public static Freshchat getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void setPushRegistrationToken(String token) {
        pushRegistrationToken = token;
    }

    public static void resetUser(Context context) {
        synchronized (INSTANCE) {
            INSTANCE.pushRegistrationToken = null;
        }
    }
}
