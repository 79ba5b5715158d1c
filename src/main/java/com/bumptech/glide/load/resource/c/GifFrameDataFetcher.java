package com.bumptech.glide.load.resource.c;

class n implements com.bumptech.glide.load.data.DataFetcher<com.bumptech.glide.gifdecoder.GifDecoder> {

  private final com.bumptech.glide.gifdecoder.GifDecoder a;

  public n(com.bumptech.glide.gifdecoder.GifDecoder gifDecoder) {
    this.a = gifDecoder;
  }

  @Override
  public void cleanup() {
  }

  @Override
  public com.bumptech.glide.gifdecoder.GifDecoder loadData(com.bumptech.glide.Priority priority) {
    return this.a;
  }

  @Override
  public String getId() {
    // Two instances give the same key only when their decoders' getCurrentFrameIndex() values are equal.
    return String.valueOf(this.a.getCurrentFrameIndex());
  }

  @Override
  public void cancel() {
  }
}
