/*
 * Declares chained setters for an item's id, a grid span-size callback and the four paddings as
 * nullable Integers; each returns CommonModelBuilder.
 */
package zenvivia;

public interface CommonModelBuilder {
  CommonModelBuilder setId(CharSequence id);

  CommonModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback overrideCallback);

  CommonModelBuilder setPaddingStart(Integer paddingStart);

  CommonModelBuilder setPaddingEnd(Integer paddingEnd);
  CommonModelBuilder setPaddingTop(Integer paddingTop);
  CommonModelBuilder setPaddingBottom(Integer paddingBottom);
}
