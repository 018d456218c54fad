/*
 * Chainable setters that HallowCarouselModel implements, each returning the builder so calls can
 * be strung together.
 */
package app.hallow.android.ui;

import com.airbnb.epoxy.Carousel;

import java.util.List;

public interface HallowCarouselModelBuilder {

  HallowCarouselModelBuilder setHasFixedSize(boolean hasFixedSize);

  HallowCarouselModelBuilder setIdFromText(CharSequence text);

  /**
   * The list must be non-null and set before the model is added, or HallowCarouselModel throws.
   */
  HallowCarouselModelBuilder setModels(List models);

  HallowCarouselModelBuilder setNumViewsToShowOnScreen(float numViewsToShow);

  HallowCarouselModelBuilder setPadding(Carousel.Padding padding);

  HallowCarouselModelBuilder setSpanSizeLookup(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeLookup);

}
