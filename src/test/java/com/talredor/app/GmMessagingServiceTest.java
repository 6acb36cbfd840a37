package com.talredor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmMessagingServiceTest {
  private final GmMessagingService service = Robolectric.setupService(GmMessagingService.class);
  private final NotificationManager manager = service.getSystemService(NotificationManager.class);

  @Test public void newerTokenReplacesOlder() {
    service.onNewToken("first");
    service.onNewToken("second");
    assertEquals("second", NotificationSupport.prefs(service).getString("token", null));
  }

  @Test public void eachMessagePostsItsOwnNotification() {
    service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Roll").addData("body", "Your turn").build());
    service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Win").addData("body", "You won").build());
    Set<String> shown = new HashSet<>();
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
      shown.add(notification.extras.getString(Notification.EXTRA_TITLE) + ": " + notification.extras.getString(Notification.EXTRA_TEXT));
    }
    assertEquals(Set.of("Roll: Your turn", "Win: You won"), shown);
  }

  @Test public void messageWithoutTitleOrBodyPostsNothing() {
    service.onMessageReceived(new RemoteMessage.Builder("app").addData("other", "1").build());
    assertEquals(0, shadowOf(manager).size());
  }
}
