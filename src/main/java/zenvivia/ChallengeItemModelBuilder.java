/*
 * Declares a chainable builder for a challenge item list model: every setter returns the builder
 * so calls can be strung together, with plain text and styled text set through separate methods
 * and padding set per side.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface ChallengeItemModelBuilder {
    ChallengeItemModelBuilder setText(CharSequence text);

    ChallengeItemModelBuilder setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    ChallengeItemModelBuilder setPaddingTop(Integer color);

    ChallengeItemModelBuilder setPaddingBottom(Integer margin);

    ChallengeItemModelBuilder setPaddingEnd(Integer margin);

    ChallengeItemModelBuilder setPaddingStart(Integer padding);

    ChallengeItemModelBuilder setStyledText(SpannableStringBuilder spanText);

    ChallengeItemModelBuilder setGravity(Integer icon);
}
