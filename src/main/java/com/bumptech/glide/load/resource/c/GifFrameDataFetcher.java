/*
 * Hands Glide the GifDecoder itself as the loaded data. Nothing is read from anywhere, so loadData
 * returns at once and cleanup and cancel have no work to do.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.Priority;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;

class GifFrameDataFetcher implements DataFetcher<GifDecoder> {

  private final GifDecoder decoder;

  public GifFrameDataFetcher(GifDecoder gifDecoder) {
    this.decoder = gifDecoder;
  }

  @Override
  public void cleanup() {
  }

  @Override
  public GifDecoder loadData(Priority priority) {
    // Returns the same decoder on every call, whatever the priority.
    return this.decoder;
  }

  @Override
  public String getId() {
    // Two instances give the same key only when their decoders' getCurrentFrameIndex() values are equal.
    return String.valueOf(this.decoder.getCurrentFrameIndex());
  }

  @Override
  public void cancel() {
  }
}
