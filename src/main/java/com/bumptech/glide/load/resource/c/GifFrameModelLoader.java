/*
 * Maps a GifDecoder model to a GifFrameDataFetcher that returns the same decoder; width and height
 * are not used.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Loads a GifDecoder as its own data, through GifFrameDataFetcher.
 */
class GifFrameModelLoader implements ModelLoader<GifDecoder, GifDecoder> {

  @Override
  public DataFetcher<GifDecoder> getResourceFetcher(GifDecoder model, int width, int height) {
    return new GifFrameDataFetcher(model);
  }
}
