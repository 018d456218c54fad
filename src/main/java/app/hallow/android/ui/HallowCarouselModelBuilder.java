package app.hallow.android.ui;

import com.airbnb.epoxy.i_2;

import java.util.List;

/**
 * Each setter returns the builder so calls can be chained. setModels must be called, and
 * setPadding and setNumViewsToShowOnScreen replace competing settings.
 */
public interface HallowCarouselModelBuilder {

  HallowCarouselModelBuilder setHasFixedSize(boolean hasFixedSize);

  HallowCarouselModelBuilder setIdFromText(CharSequence text);

  HallowCarouselModelBuilder setModels(List models);

  HallowCarouselModelBuilder setNumViewsToShowOnScreen(float numViewsToShow);

  HallowCarouselModelBuilder setPadding(i_2.b_2 padding);

  HallowCarouselModelBuilder setSpanSizeLookup(com.airbnb.epoxy.w_2.b_2 spanSizeLookup);

}
