package com.talredor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.Map;

final class NotificationSupport {
  private static final String CHANNEL_ID = "messages";
  private static int nextId;

  static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("talredor", Context.MODE_PRIVATE);
  }

  static void init(Context context) {
    context.getSystemService(NotificationManager.class).createNotificationChannel(
        new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
  }

  static void show(Context context, Map<String, String> data) {
    String title = data.get("title");
    String body = data.get("body");
    if (title == null && body == null) return;
    context.getSystemService(NotificationManager.class).notify(nextId++, new Notification.Builder(context, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_notify_chat)
        .setContentTitle(title)
        .setContentText(body)
        .build());
  }
}
