package com.bumptech.glide.load.resource.c;

class n implements com.bumptech.glide.load.a.c {

  private final com.bumptech.glide.b.a_2 a;

  public n(com.bumptech.glide.b.a_2 gifDecoder) {
    this.a = gifDecoder;
  }

  @Override
  public void a() {
  }

  public com.bumptech.glide.b.a_2 b(com.bumptech.glide.l priority) {
    return this.a;
  }

  @Override
  public String b() {
    // Two instances give the same key only when their decoder's d() values are equal.
    return String.valueOf(this.a.d());
  }

  @Override
  public void c() {
  }

  @Override
  public Object a(com.bumptech.glide.l priority) {
    return b(priority);
  }
}
