/*
 * Builder view of the radio station shimmer model; both setters return the builder for chaining.
 */
package app.hallow.android.ui;

import com.airbnb.epoxy.EpoxyModel;

public interface RadioStationDetailsShimmerModelBuilder {
    RadioStationDetailsShimmerModelBuilder setTitle(CharSequence title);

    RadioStationDetailsShimmerModelBuilder setStyle(EpoxyModel.SpanSizeOverrideCallback style);
}
