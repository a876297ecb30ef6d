package app.ui.callbacks;

import java.util.Comparator;

import caltanor.fgl.com.caltanor.model.Banner;

/**
 * Orders banners by position; any non-Banner element throws ClassCastException.
 */
public final class BannerPositionComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return c0.n.a.a.b.a.l.a.m(((Banner)first).getPosition(), ((Banner)second).getPosition());
  }
}
