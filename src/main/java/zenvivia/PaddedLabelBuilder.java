package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Each setter returns the builder so calls can chain, and every padding and margin value is a
 * nullable Integer.
 */
public interface PaddedLabelBuilder
{
    PaddedLabelBuilder setLabel(CharSequence label);
    PaddedLabelBuilder setPaddingTop(Integer paddingTop);
    PaddedLabelBuilder setPaddingBottom(Integer paddingBottom);
    PaddedLabelBuilder setPaddingEnd(Integer paddingEnd);
    PaddedLabelBuilder setPaddingStart(Integer paddingStart);
    PaddedLabelBuilder setSpannedLabel(SpannableStringBuilder spannedLabel);
    PaddedLabelBuilder setMarginTop(Integer marginTop);
    PaddedLabelBuilder setMarginBottom(Integer marginBottom);
}
