package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Each setter returns the builder so calls can chain, and every padding value is a
 * nullable Integer.
 */
public interface PaddedLabelBuilder
{
    PaddedLabelBuilder setGravity(Integer gravity);
    PaddedLabelBuilder setPaddingTop(Integer paddingTop);
    PaddedLabelBuilder setPaddingBottom(Integer paddingBottom);
    PaddedLabelBuilder setPaddingEnd(Integer paddingEnd);
    PaddedLabelBuilder setPaddingStart(Integer paddingStart);
    PaddedLabelBuilder setSpannedLabel(SpannableStringBuilder spannedLabel);
    PaddedLabelBuilder setTextColor(Integer textColor);
}
