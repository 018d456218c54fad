package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Chainable setters: each returns the builder. Numeric values are boxed Integers, so callers may
 * pass null.
 */
public interface ChallengeItemModelBuilder {
    ChallengeItemModelBuilder setText(CharSequence text);

    ChallengeItemModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ChallengeItemModelBuilder setTextColor(Integer color);

    ChallengeItemModelBuilder setMarginTop(Integer margin);

    ChallengeItemModelBuilder setMarginBottom(Integer margin);

    ChallengeItemModelBuilder setPaddingStart(Integer padding);

    ChallengeItemModelBuilder setSpannedText(SpannableStringBuilder spanText);

    ChallengeItemModelBuilder setIconRes(Integer icon);
}
