/*
 * Data-binding id table holding only _all, set to 0.
 */
package io.jalrivik.pos;

public class BR {
  public static final int _all = 0;
}
