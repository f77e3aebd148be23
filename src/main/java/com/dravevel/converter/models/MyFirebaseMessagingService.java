package com.dravevel.converter.models;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import channels.Callback;

import com.google.android.gms.ads.internal.util.a_2;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dravevel.converter.R;

import androidx.core.app.NotificationManagerCompat;

import factories.NotificationFactory;

import messages.NotificationContent;

import params.MessageParams;

/**
 * Shows every incoming message that has a notification part as a notification, using its title
 * and body.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title;
        String body;

        // Parse the notification part of the message from its bundle if not done yet
        if (remoteMessage.d == null && MessageParams.hasNotification(remoteMessage.c)) {
            // The parsed content is stored back on the message, so later reads of the same message
            // reuse it instead of parsing the bundle again. Parsing only happens when the bundle
            // carries notification keys.
            remoteMessage.d = new NotificationContent(new MessageParams(remoteMessage.c));
        }
        NotificationContent notification = remoteMessage.d;
        // A data-only message has no notification part and shows nothing.
        if (notification == null) {
            return;
        }
        //get message title and body
        title = notification.title;

        if (notification == null && MessageParams.hasNotification(remoteMessage.c)) {
            remoteMessage.d = new NotificationContent(new MessageParams(remoteMessage.c));
        }
        body = remoteMessage.d.body;

        //Show Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //This if for android version 8 or higher
            a_2.n();
            // From Android 8 a notification needs a registered channel. Creating a channel whose
            // id already exists does not make a second one, so doing this for every message is
            // harmless.
            NotificationChannel mChannel = NotificationFactory.createChannel();
            //Register the channel with the system
            NotificationManager mNotificationManager = getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);

            Callback.prepare();
            Notification.Builder mBuilder = NotificationFactory.createBuilder(getApplicationContext())

                    //Actual title
                    .setContentTitle(title) //required

                    //Main body of the notification
                    .setContentText(body) //required

                    .setSmallIcon(R.drawable.ic_notify)//required

                    .setAutoCancel(true);
            //Build it
            Notification notification1 = mBuilder.build();

            Context applicationContext = getApplicationContext();


            //Send It
            NotificationManagerCompat.from(applicationContext).notify(1, notification1);

        } else {
            //This if for android version before android 8
            Notification.Builder mBuilder = new Notification.Builder(getApplicationContext())

                    //Actual title
                    .setContentTitle(title) //required

                    //Main body of the notification
                    .setContentText(body) //required

                    .setSmallIcon(R.drawable.ic_notify)  //required

                    .setAutoCancel(true);
            // Before Android 8 there are no channels, so a plain builder is enough.
            Notification notification1 = mBuilder.build();
            Context applicationContext = getApplicationContext();

            //Send It
            NotificationManagerCompat.from(applicationContext).notify(1, notification1);
        }
    }
}
