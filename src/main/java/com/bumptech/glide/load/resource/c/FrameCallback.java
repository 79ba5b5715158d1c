/*
 * GifFrameLoader calls this once per frame, as the loaded frame replaces the one before.
 */
package com.bumptech.glide.load.resource.c;

/**
 * Told the index of each frame as it becomes the one shown.
 */
interface FrameCallback {

  void onFrameReady(int index);
}
