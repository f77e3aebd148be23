/*
 * Checks that a push message sent to MyFirebaseMessagingService turns into a system notification.
 * Each delivery builds the service with an Intent shaped like the one the messaging host sends. It
 * runs the service through create, one start command and destroy, then reads what the shadow
 * NotificationManager recorded. The helper shown finds a notification by its title and fails if it
 * finds none or more than one, so together with the size checks it pins down exactly what was
 * posted. Two notification messages must share the single app channel, and a data-only message
 * must add nothing.
 */
package com.dravevel.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dravevel.converter.models.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /** Delivers a message as the messaging host does: the service started with the message bundle as extras. */
    private static void deliver(String title, String body) {
        // The gcm.n.* extras form the notification part of the message. The data-only message
        // further down leaves them out, and that difference decides whether anything is shown.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClassName(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class.getName())
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", body);
        // The whole lifecycle runs synchronously, so any notification is already posted when
        // deliver returns.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1).destroy();
    }

    /** The one notification on show with that title. */
    private static Notification shown(ShadowNotificationManager manager, String title) {
        Notification found = null;
        for (Notification n : manager.getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                // A second match means the same title was posted twice. That fails here instead of
                // quietly returning the later notification.
                assertNull(found);
                found = n;
            }
        }
        // The title is the failure message, so a missing notification names the delivery that went
        // unseen.
        assertNotNull(title, found);
        return found;
    }

    @Test
    public void messageShowsNotificationInAppChannel() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notifications);

        deliver("Sale today", "Half price for premium");
        assertEquals(1, manager.size());
        Notification first = shown(manager, "Sale today");
        assertEquals("Half price for premium", first.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications.getNotificationChannel(first.getChannelId()));
        assertEquals(1, notifications.getNotificationChannels().size());
        assertEquals(R.drawable.ic_notify, first.getSmallIcon().getResId());
        assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        deliver("New languages", "Now with 20 more");
        Notification second = shown(manager, "New languages");
        assertEquals("Now with 20 more", second.extras.getString(Notification.EXTRA_TEXT));
        // Sharing the first channel id shows the service reuses one channel and does not create
        // one per message.
        assertEquals(first.getChannelId(), second.getChannelId());

        // A data-only message has no notification part: nothing more is shown.
        Intent data = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClassName(app, MyFirebaseMessagingService.class.getName()).putExtra("offer", "half price");
        Robolectric.buildService(MyFirebaseMessagingService.class, data).create().startCommand(0, 1).destroy();
        // Still one notification after two deliveries: the second replaced the first rather than
        // adding to it, and the data message added nothing.
        assertEquals(1, manager.size());
        shown(manager, "New languages");
    }
}
