/*
 * Handles push messaging callbacks: it stores each new token through NotificationSupport.prefs and
 * passes each incoming message's data map to NotificationSupport for display.
 */
package com.talredor.app;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public final class GmMessagingService extends FirebaseMessagingService {
  @Override public void onNewToken(String token) {
    NotificationSupport.prefs(this).edit().putString("token", token).apply();
  }

  @Override public void onMessageReceived(RemoteMessage message) {
    NotificationSupport.init(this);
    NotificationSupport.show(this, message.getData());
  }
}
