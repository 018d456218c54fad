package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Setters return the builder for chaining; sizes, colors and resources are boxed Integer, so null
 * can be passed.
 */
public interface TextStyleModelBuilder {
  TextStyleModelBuilder setId(CharSequence id);

  TextStyleModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback overrideCallback);

  TextStyleModelBuilder setPaddingStart(Integer paddingStart);

  TextStyleModelBuilder setPaddingEnd(Integer paddingEnd);

  TextStyleModelBuilder setTextColor(Integer textColor);

  TextStyleModelBuilder setTextSize(Integer textSize);

  TextStyleModelBuilder setStyledText(SpannableStringBuilder styledText);

  TextStyleModelBuilder setIconRes(Integer iconRes);

  TextStyleModelBuilder setDrawableRes(Integer drawableRes);
}
