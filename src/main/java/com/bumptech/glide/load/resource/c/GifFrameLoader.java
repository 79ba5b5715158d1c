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

/**
 * Plays frames one at a time. d says playback is running, e_3 says a load is in flight, h says the
 * frames were cleared, and g holds the frame now shown.
 */
class g {

  private final j a;
  private final GifDecoder b;
  private final Handler c;
  private boolean h;
  private boolean e_3;
  private boolean d;
  private i g;
  private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> f;

  public g(Context context, j callback, GifDecoder gifDecoder, int width, int height) {
    this(callback, gifDecoder, null, a(context, gifDecoder, width, height,
        Glide.get(context).getBitmapPool()));
  }

  g(j listener, GifDecoder gifDecoder, Handler handler,
      GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> transcoder) {
    this.d = false;
    this.e_3 = false;
    // With no handler given, messages go to the main looper, so frames arrive on the main thread.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper(), new k(this));
    }

    this.a = listener;
    this.b = gifDecoder;
    this.c = handler;
    this.f = transcoder;
  }

  private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> a(Context context,
      GifDecoder gifDecoder, int width, int height,
      com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
    o bitmapPoolTransformation = new o(bitmapPool);
    m gifDecoderLoader = new m();
    Encoder<GifDecoder> bitmapDecoder = com.bumptech.glide.load.resource.NullEncoder.get();

    return Glide.with(context).using(gifDecoderLoader, GifDecoder.class)
        .load(gifDecoder)
        .as(Bitmap.class)
        .sourceEncoder(bitmapDecoder)
        .decoder(bitmapPoolTransformation)
        .skipMemoryCache(true)
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
        .override(width, height);
  }

  public void a() {
    // Repeat calls while running do nothing. Starting again also undoes an earlier clear by
    // resetting h.
    if (!this.d) {
      this.d = true;
      this.h = false;
      this.e();
    }

  }

  private void e() {
    // e_3 allows only one load at a time and is reset only in a(i).
    if (this.d && !this.e_3) {
      this.e_3 = true;
      this.b.advance();
      // For example, an uptime of 1000 and getNextDelay() of 100 give a target of 1100.
      long targetTime = SystemClock.uptimeMillis() + this.b.getNextDelay();
      i next = new i(this.c, this.b.getCurrentFrameIndex(), targetTime);
      this.f.signature(new l()).into(next);
    }

  }

  public void b() {
    // This only stops scheduling; a load already in flight still comes back through a(i).
    this.d = false;
  }

  public void c() {
    this.b();
    if (this.g != null) {
      Glide.clear(this.g);
      this.g = null;
    }

    this.h = true;
  }

  public Bitmap d() {
    return this.g != null ? this.g.a() : null;
  }

  void a(i frame) {
    // After c(), each arriving frame goes straight to message 2 and never becomes current.
    if (this.h) {
      this.c.obtainMessage(2, frame).sendToTarget();
    } else {
      i current = this.g;
      this.g = frame;
      this.a.b(frame.b);
      // The replaced frame is handed on only after the listener has seen the new one.
      if (current != null) {
        this.c.obtainMessage(2, current).sendToTarget();
      }

      // The flag must be cleared before e(), or no further load starts; e() still stops if b()
      // ended playback.
      this.e_3 = false;
      this.e();
    }

  }

  public void a(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    if (transformation == null) {
      throw new NullPointerException("Transformation must not be null");
    } else {
      // Only loads started after this call use the added transformation.
      this.f = this.f
          .transform(new com.bumptech.glide.load.Transformation[]{transformation});
    }
  }
}
