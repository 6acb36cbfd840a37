/*
 * Draws a rounded yellow die with dark pips and, once started, steps through the six faces while
 * spinning the view two full turns at each change. start posts a Runnable that reposts itself and
 * shares the running flag, face index and current animator with stop; detaching from the window
 * calls stop.
 */
package com.talredor.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.PathInterpolator;

final class DiceLoadingView extends View {
  // Pip positions per face, as cell indices in a 3x3 grid.
  private static final int[][] FACES = new int[][]{{4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ObjectAnimator spin;
  private int face = 4;
  private boolean running;
  private final Runnable cycle = new Runnable() {
    @Override public void run() {
      // Returns without reposting when stopped or detached, which ends the chain.
      if (!running || !isAttachedToWindow()) return;
      // With system animations disabled, this resets rotation and clears running so a later start
      // can run again; the face is not advanced.
      if (!ValueAnimator.areAnimatorsEnabled()) {
        setRotation(0f);
        running = false;
        return;
      }
      // Face 4 is the five-pip face, so the first step shows six pips and the next wraps to one.
      face = (face + 1) % FACES.length;
      invalidate();
      spin = ObjectAnimator.ofFloat(DiceLoadingView.this, View.ROTATION, 0f, 720f);
      spin.setDuration(600);
      spin.setInterpolator(new PathInterpolator(0.77f, 0f, 0.175f, 1f));
      spin.start();
      // Each step starts 1200 ms after the previous one, leaving 600 ms at rest after each 600 ms
      // spin.
      postDelayed(this, 1200);
    }
  };

  DiceLoadingView(Context context) {
    super(context);
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  void start() {
    if (running) return;
    running = true;
    post(cycle);
  }

  void stop() {
    running = false;
    removeCallbacks(cycle);
    if (spin != null) spin.cancel();
    setRotation(0f);
  }

  @Override protected void onDetachedFromWindow() {
    stop();
    super.onDetachedFromWindow();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float size = Math.min(getWidth(), getHeight());
    float left = (getWidth() - size) / 2f;
    float top = (getHeight() - size) / 2f;
    paint.setColor(Color.rgb(245, 193, 32));
    float radius = size / 8f;
    canvas.drawRoundRect(left, top, left + size, top + size, radius, radius, paint);
    paint.setColor(Color.rgb(16, 16, 20));
    for (int index : FACES[face]) {
      // Cells map to quarter positions: index 5 is column 2, row 1, so at size 80 the pip sits at
      // 60,40 with radius 5.
      float cx = (index % 3 * 0.25f + 0.25f) * size;
      float cy = (index / 3 * 0.25f + 0.25f) * size;
      canvas.drawCircle(left + cx, top + cy, size / 16f, paint);
    }
  }
}
