package com.talredor.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final GmMessagingService service = Robolectric.setupService(GmMessagingService.class);
  private final NotificationManager manager = service.getSystemService(NotificationManager.class);
  private ViewGroup screen;
  private GoldGlowView glow;
  private DiceLoadingView dice;

  private MainActivity launch() {
    ShadowChoreographer.setPaused(true);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
        .getPackageManager().getLaunchIntentForPackage("com.talredor.app")).setup().get();
    screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    glow = (GoldGlowView) screen.getChildAt(0);
    dice = (DiceLoadingView) screen.getChildAt(1);
    idle(16);
    return activity;
  }

  /** Advances the clock a frame at a time (frames are paused), so that animators step. */
  private static void idle(int millis) {
    for (int elapsed = 0; elapsed < millis; elapsed += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private int pips() {
    int[] pips = {0};
    dice.onDraw(new Canvas() {
      @Override public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
        assertEquals(Color.rgb(245, 193, 32), paint.getColor());
        assertEquals(right - left, bottom - top, 0f);
      }

      @Override public void drawCircle(float cx, float cy, float radius, Paint paint) {
        pips[0]++;
      }
    });
    return pips[0];
  }

  @After public void clearFirebase() {
    FirebaseApp.clearInstancesForTest();
  }

  @Test public void startInitializesFirebaseShowsLoadingScreenAndAsksForNotifications() {
    MainActivity activity = launch();
    FirebaseOptions options = FirebaseApp.getInstance().getOptions();
    assertEquals(BuildConfig.FIREBASE_API_KEY, options.getApiKey());
    assertEquals(BuildConfig.FIREBASE_APP_ID, options.getApplicationId());
    assertEquals(BuildConfig.FIREBASE_PROJECT_ID, options.getProjectId());
    assertEquals(BuildConfig.FIREBASE_SENDER_ID, options.getGcmSenderId());
    assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
        shadowOf(activity).getLastRequestedPermission().requestedPermissions);
  }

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

  @Test public void diceShowsNextFaceEachPassUntilStoppedAndSecondStartKeepsPace() {
    launch();
    dice.start();
    idle(300);
    assertEquals(6, pips());
    assertTrue(dice.getRotation() > 0f && dice.getRotation() < 720f);
    idle(400);
    assertEquals(720f, dice.getRotation(), 0f);
    idle(700);
    assertEquals(1, pips());
    dice.stop();
    idle(2400);
    assertEquals(0f, dice.getRotation(), 0f);
    assertEquals(1, pips());
  }

  @Test public void glowPulsesUntilItLeavesTheWindowAndSecondStartAddsNoAnimator() {
    launch();
    glow.start();
    idle(1100);
    assertEquals(0.70f, glow.getAlpha(), 0.01f);
    idle(275);
    float alpha = glow.getAlpha();
    assertTrue(alpha > 0.6f && alpha < 0.69f);
    screen.removeView(glow);
    idle(600);
    assertEquals(alpha, glow.getAlpha(), 0f);
  }

  @Test public void animationsOffKeepDieUprightUntilStartedAgainAndGlowAtRest() {
    ValueAnimator.setDurationScale(0f);
    launch();
    idle(2400);
    assertEquals(0f, dice.getRotation(), 0f);
    assertEquals(5, pips());
    assertEquals(0.32f, glow.getAlpha(), 0f);
    ValueAnimator.setDurationScale(1f);
    dice.start();
    idle(16);
    assertEquals(6, pips());
  }
}
