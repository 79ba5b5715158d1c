/*
 * Runs on the handler's looper and turns GifFrameLoader's two message kinds into calls; any other
 * what value is left unhandled by returning false.
 */
package com.bumptech.glide.load.resource.c;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;

/**
 * Message 1 hands a ready frame to the frame loader; message 2 clears a frame's load with Glide.
 */
class FrameLoaderCallback implements Handler.Callback {

  private final GifFrameLoader frameLoader;

  FrameLoaderCallback(GifFrameLoader frameLoader) {
    this.frameLoader = frameLoader;
  }

  @Override
  public boolean handleMessage(Message msg) {
    if (msg.what == 1) {
      this.frameLoader.onFrameReady((DelayTarget) msg.obj);
      return true;
    } else if (msg.what == 2) {
      // Clearing the target releases the finished request that produced this frame.
      Glide.clear((DelayTarget) msg.obj);
      return true;
    }
    return false;
  }
}
