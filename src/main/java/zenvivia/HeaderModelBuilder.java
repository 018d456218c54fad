/*
 * Chained setters for a header's title and span size override callback.
 */
package zenvivia;

public interface HeaderModelBuilder {
    HeaderModelBuilder setTitle(CharSequence title);

    HeaderModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
