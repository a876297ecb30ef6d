/*
 * Sorts banners by ascending position. Each compared element is cast to Banner, so any other type
 * throws ClassCastException.
 */
package app.ui.callbacks;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import caltanor.fgl.com.caltanor.model.Banner;

public final class BannerPositionComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T first, T second) {
    return ComparisonsKt.compareValues(((Banner)first).getPosition(), ((Banner)second).getPosition());
  }
}
