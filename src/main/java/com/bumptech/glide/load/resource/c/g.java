package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b_2;

/**
 * Plays frames one at a time. d says playback is running, e_3 says a load is in flight, h says the
 * frames were cleared, and g holds the frame now shown.
 */
class g {

  private final j a;
  private final com.bumptech.glide.b.a_2 b;
  private final Handler c;
  private boolean h;
  private boolean e_3;
  private boolean d;
  private i g;
  private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f;

  public g(Context context, j callback, com.bumptech.glide.b.a_2 gifDecoder, int width, int height) {
    this(callback, gifDecoder, null, a(context, gifDecoder, width, height,
        com.bumptech.glide.j.a(context).a()));
  }

  g(j listener, com.bumptech.glide.b.a_2 gifDecoder, Handler handler,
      e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> transcoder) {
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

  private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context,
      com.bumptech.glide.b.a_2 gifDecoder, int width, int height,
      com.bumptech.glide.load.b.a.e bitmapPool) {
    o bitmapPoolTransformation = new o(bitmapPool);
    m gifDecoderLoader = new m();
    b_2 bitmapDecoder = com.bumptech.glide.load.resource.a_2.b();

    return com.bumptech.glide.j.b(context).a(gifDecoderLoader, com.bumptech.glide.b.a_2.class)
        .a(gifDecoder)
        .a(Bitmap.class)
        .b(bitmapDecoder)
        .b(bitmapPoolTransformation)
        .b(true)
        .b(com.bumptech.glide.load.b.e.NONE)
        .b(width, height);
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
      this.b.a();
      // For example, an uptime of 1000 and b() of 100 give a target of 1100.
      long targetTime = SystemClock.uptimeMillis() + this.b.b();
      i next = new i(this.c, this.b.d(), targetTime);
      this.f.b(new l()).a(next);
    }

  }

  public void b() {
    // This only stops scheduling; a load already in flight still comes back through a(i).
    this.d = false;
  }

  public void c() {
    this.b();
    if (this.g != null) {
      com.bumptech.glide.j.a(this.g);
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

  public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
    if (transformation == null) {
      throw new NullPointerException("Transformation must not be null");
    } else {
      // Only loads started after this call use the added transformation.
      this.f = this.f
          .b(new com.bumptech.glide.load.g[]{transformation});
    }
  }
}
