/*
 * Fills the view with a gold radial glow whose alpha can pulse between 0.32 and 0.70. The gradient
 * shader is rebuilt on each size change and painted across the whole view, while start and stop
 * drive one repeating alpha animator that detaching also cancels.
 */
package com.talredor.app;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

final class GoldGlowView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private ObjectAnimator pulse;

  GoldGlowView(Context context) {
    super(context);
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    setAlpha(0.32f);
  }

  @Override protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    super.onSizeChanged(width, height, oldWidth, oldHeight);
    // Half the diagonal reaches the corners from the center, so 300x400 gives a radius of 250; a
    // zero size skips the shader because RadialGradient rejects a non-positive radius.
    float radius = (float) Math.hypot(width, height) / 2f;
    if (radius <= 0f) return;
    paint.setShader(new RadialGradient(
        width / 2f,
        height / 2f,
        radius,
        new int[]{0x99f5c120, 0x66f5c120, 0x33f5c120, 0x14f5c120},
        new float[]{0f, 0.28f, 0.62f, 1f},
        Shader.TileMode.CLAMP));
  }

  void start() {
    // A pulse that is already running is left alone, so repeated start calls don't stack
    // animators.
    if (pulse != null && pulse.isStarted()) return;
    if (!ValueAnimator.areAnimatorsEnabled()) {
      // With animations disabled, the view stays at the base alpha instead of pulsing.
      setAlpha(0.32f);
      return;
    }
    pulse = ObjectAnimator.ofPropertyValuesHolder(
        this, PropertyValuesHolder.ofFloat(View.ALPHA, 0.32f, 0.70f));
    pulse.setDuration(1100);
    pulse.setInterpolator(new AccelerateDecelerateInterpolator());
    pulse.setRepeatCount(ValueAnimator.INFINITE);
    pulse.setRepeatMode(ValueAnimator.REVERSE);
    pulse.start();
  }

  void stop() {
    if (pulse != null) pulse.cancel();
  }

  @Override protected void onDetachedFromWindow() {
    stop();
    super.onDetachedFromWindow();
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
  }
}
