/*
 * The last Glide step of a frame load: it takes the decoder GifFrameLoader has already advanced
 * and turns its current frame into a bitmap resource.
 */
package com.bumptech.glide.load.resource.c;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Turns a GifDecoder into its next frame, as a bitmap resource that returns to the given pool.
 */
class GifFrameResourceDecoder implements ResourceDecoder<GifDecoder, Bitmap> {

  private final BitmapPool bitmapPool;

  GifFrameResourceDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(GifDecoder source, int width, int height) {
    // width and height are not used here; the frame comes out at whatever size getNextFrame()
    // produces.
    return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
  }

  @Override
  public String getId() {
    // A fixed id, the same for every frame, that names this decoder in Glide's cache keys.
    return "GifFrameDecoder.com.bumptech.glide.load.resource.c";
  }
}
