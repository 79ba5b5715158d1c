package com.bumptech.glide.load.resource.c;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

/**
 * Message 1 hands a ready frame to the player; message 2 clears a frame's load with Glide.
 */
class k implements Handler.Callback {

  private final g a;

  k(g player) {
    this.a = player;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 1) {
      this.a.a((i) msg.obj);
      return true;
    } else if (msg.what == 2) {
      Glide.clear((i) msg.obj);
      return true;
    }
    return false;
  }
}
