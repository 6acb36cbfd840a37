package com.talredor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Map;

final class NotificationSupport {
  private static final String CHANNEL_ID = "messages";
  // Seeded from the clock, so a restarted process does not reuse ids still shown.
  private static int nextId = (int) System.currentTimeMillis();

  static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("talredor", Context.MODE_PRIVATE);
  }

  static void init(Context context) {
    // Creating a channel that exists already changes nothing, so this is safe before every message.
    context.getSystemService(NotificationManager.class).createNotificationChannel(
        new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
  }

  static void show(Context context, Map<String, String> data) {
    String title = data.get("title");
    String body = data.get("body");
    if (title == null && body == null) return;
    Notification notification = new Notification.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_notify_chat)
        .setContentTitle(title)
        .setContentText(body)
        .setAutoCancel(true)
        .build();
    context.getSystemService(NotificationManager.class).notify(nextId++, notification);
  }
}
