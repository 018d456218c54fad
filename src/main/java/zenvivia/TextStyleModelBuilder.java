/*
 * Declares chained setters for an id, a span-size callback, four Integer paddings, styled text,
 * gravity and text color, each returning TextStyleModelBuilder so calls chain.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface TextStyleModelBuilder {
  TextStyleModelBuilder setId(CharSequence id);

  TextStyleModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback overrideCallback);

  TextStyleModelBuilder setPaddingTop(Integer paddingStart);

  TextStyleModelBuilder setPaddingBottom(Integer paddingEnd);

  TextStyleModelBuilder setPaddingEnd(Integer textColor);

  TextStyleModelBuilder setPaddingStart(Integer textSize);

  /**
   * Takes the text as a SpannableStringBuilder, a mutable type, rather than a String.
   */
  TextStyleModelBuilder setStyledText(SpannableStringBuilder styledText);

  TextStyleModelBuilder setGravity(Integer iconRes);

  TextStyleModelBuilder setTextColor(Integer drawableRes);
}
