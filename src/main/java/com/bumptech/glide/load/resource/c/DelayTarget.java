package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The target one frame loads into. Once its bitmap is ready it sends message 1, carrying itself,
 * to the handler at the time the frame is due.
 */
class i extends SimpleTarget<Bitmap> {

  private final Handler a;
  final int b;
  private final long c;
  private Bitmap d;

  i(Handler handler, int index, long targetTime) {
    this.a = handler;
    this.b = index;
    this.c = targetTime;
  }

  public Bitmap a() {
    return this.d;
  }

  @Override
  public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
    this.d = resource;
    this.a.sendMessageAtTime(this.a.obtainMessage(1, this), this.c);
  }
}
