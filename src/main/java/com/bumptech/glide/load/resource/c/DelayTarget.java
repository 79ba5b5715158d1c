/*
 * Carries one GIF frame from Glide back to the player. GifFrameLoader creates it with the frame's
 * index and due uptime. When the bitmap arrives, the target keeps it and schedules its own
 * delivery through the handler.
 */
package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The target one frame loads into. Once its bitmap is ready it sends message 1, carrying itself,
 * to the handler at the time the frame is due.
 */
class DelayTarget extends SimpleTarget<Bitmap> {

  private final Handler handler;
  final int index;
  private final long targetTime;
  private Bitmap resource;

  DelayTarget(Handler handler, int index, long targetTime) {
    this.handler = handler;
    this.index = index;
    this.targetTime = targetTime;
  }

  public Bitmap getResource() {
    return this.resource;
  }

  @Override
  public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
    this.resource = resource;
    // A targetTime that has already passed makes the message due at once.
    this.handler.sendMessageAtTime(this.handler.obtainMessage(1, this), this.targetTime);
  }
}
