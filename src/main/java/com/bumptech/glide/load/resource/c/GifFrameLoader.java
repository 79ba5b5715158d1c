/*
 * Plays a GIF by chaining Glide loads, one frame at a time. start() calls loadNextFrame(), which
 * advances the decoder and loads that frame into a DelayTarget. When the bitmap is ready, the
 * target posts message 1 for its due uptime, and FrameLoaderCallback then calls onFrameReady().
 * onFrameReady() makes the frame current, tells the FrameCallback, sends the old frame as message
 * 2 to be cleared, and loads the next one. Three flags decide whether the chain goes on: isRunning
 * is set by start() and stop(), isLoadPending is held around each load, and isCleared is set by
 * clear().
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;

/**
 * Plays frames one at a time.
 */
class GifFrameLoader {

  private final FrameCallback callback;
  private final GifDecoder gifDecoder;
  private final Handler handler;
  private boolean isCleared;
  private boolean isLoadPending;
  private boolean isRunning;
  /**
   * The frame on show; null before the first frame arrives and after clear().
   */
  private DelayTarget current;
  private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder;

  /**
   * Builds the frame request from the context's Glide and its bitmap pool. Passing a null handler
   * makes the other constructor create one on the main looper.
   */
  public GifFrameLoader(Context context, FrameCallback callback, GifDecoder gifDecoder, int width, int height) {
    this(callback, gifDecoder, null, getRequestBuilder(context, gifDecoder, width, height,
        Glide.get(context).getBitmapPool()));
  }

  /**
   * A handler given here is used as it is. It must route messages 1 and 2 back to this loader, or
   * frames are never shown or released.
   */
  GifFrameLoader(FrameCallback callback, GifDecoder gifDecoder, Handler handler,
      GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
    this.isRunning = false;
    this.isLoadPending = false;
    // With no handler given, messages go to the main looper, so frames arrive on the main thread.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(this));
    }

    this.callback = callback;
    this.gifDecoder = gifDecoder;
    this.handler = handler;
    this.requestBuilder = requestBuilder;
  }

  private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> getRequestBuilder(Context context,
      GifDecoder gifDecoder, int width, int height,
      BitmapPool bitmapPool) {
    // Each frame load uses the decoder as both model and data, through GifFrameModelLoader and
    // GifFrameDataFetcher, and GifFrameResourceDecoder pulls the bitmap out of it.
    GifFrameResourceDecoder frameResourceDecoder = new GifFrameResourceDecoder(bitmapPool);
    GifFrameModelLoader frameModelLoader = new GifFrameModelLoader();
    Encoder<GifDecoder> sourceEncoder = NullEncoder.get();

    // Memory and disk caching are both off and NullEncoder stores no source, because each frame is
    // decoded once, shown and then cleared.
    return Glide.with(context).using(frameModelLoader, GifDecoder.class)
        .load(gifDecoder)
        .as(Bitmap.class)
        .sourceEncoder(sourceEncoder)
        .decoder(frameResourceDecoder)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .override(width, height);
  }

  public void start() {
    // Repeat calls while running do nothing. Starting again also undoes an earlier clear by
    // resetting isCleared.
    if (!this.isRunning) {
      this.isRunning = true;
      this.isCleared = false;
      this.loadNextFrame();
    }

  }

  private void loadNextFrame() {
    // isLoadPending allows only one load at a time and is reset only in onFrameReady.
    if (this.isRunning && !this.isLoadPending) {
      this.isLoadPending = true;
      // advance() must come first, so that getNextDelay(), getCurrentFrameIndex() and the
      // getNextFrame() call in GifFrameResourceDecoder all refer to the frame being loaded. In the
      // test, a three-frame GIF yields indexes 0, 1, 2 and then 0 again.
      this.gifDecoder.advance();
      // For example, an uptime of 1000 and getNextDelay() of 100 give a target of 1100.
      long targetTime = SystemClock.uptimeMillis() + this.gifDecoder.getNextDelay();
      DelayTarget next = new DelayTarget(this.handler, this.gifDecoder.getCurrentFrameIndex(), targetTime);
      // A new FrameSignature on every call keeps this load's key unlike any earlier one. into()
      // starts the load, which ends in DelayTarget.onResourceReady().
      this.requestBuilder.signature(new FrameSignature()).into(next);
    }

  }

  public void stop() {
    // This only stops scheduling; a load already in flight still comes back through onFrameReady.
    this.isRunning = false;
  }

  public void clear() {
    this.stop();
    if (this.current != null) {
      // The shown frame is cleared at once here rather than through message 2, so
      // getCurrentFrame() returns null straight after.
      Glide.clear(this.current);
      this.current = null;
    }

    this.isCleared = true;
  }

  public Bitmap getCurrentFrame() {
    return this.current != null ? this.current.getResource() : null;
  }

  void onFrameReady(DelayTarget frame) {
    // After clear(), each arriving frame goes straight to message 2 and never becomes current.
    if (this.isCleared) {
      this.handler.obtainMessage(2, frame).sendToTarget();
    } else {
      DelayTarget previous = this.current;
      this.current = frame;
      this.callback.onFrameReady(frame.index);
      // The replaced frame is handed on only after the callback has seen the new one.
      if (previous != null) {
        this.handler.obtainMessage(2, previous).sendToTarget();
      }

      // The flag must be cleared before loadNextFrame(), or no further load starts;
      // loadNextFrame() still stops if stop() ended playback.
      this.isLoadPending = false;
      this.loadNextFrame();
    }

  }

  public void setFrameTransformation(Transformation<Bitmap> transformation) {
    if (transformation == null) {
      throw new NullPointerException("Transformation must not be null");
    } else {
      // Only loads started after this call use the added transformation.
      this.requestBuilder = this.requestBuilder
          .transform(new Transformation[]{transformation});
    }
  }
}
