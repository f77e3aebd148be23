// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): the message bundle (c) and
// its parsed notification part (d, filled on first use).
package com.google.firebase.messaging;

import android.os.Bundle;

import messages.NotificationContent;

public class RemoteMessage {
    public final Bundle c;
    public NotificationContent d;

    public RemoteMessage(Bundle bundle) {
        this.c = bundle;
    }
}
