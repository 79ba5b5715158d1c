/*
 * Each instance draws a random UUID when it is created, and equals and hashCode use only that
 * UUID. Its text also feeds the disk cache digest, so every frame load gets a key that no other
 * load matches.
 */
package com.bumptech.glide.load.resource.c;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * A signature equal only to itself, so no two frame loads share an entry in Glide's caches.
 */
class FrameSignature implements Key {

  private final UUID uuid = UUID.randomUUID();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    messageDigest.update(this.uuid.toString().getBytes(STRING_CHARSET_NAME));
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FrameSignature && ((FrameSignature) o).uuid.equals(this.uuid);
  }

  @Override
  public int hashCode() {
    return this.uuid.hashCode();
  }
}
