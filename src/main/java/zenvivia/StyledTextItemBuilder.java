package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Chainable setters. The color and padding setters take Integer, so callers may pass null.
 */
public interface StyledTextItemBuilder {
   StyledTextItemBuilder text(CharSequence charSequence);

   StyledTextItemBuilder paddingTop(Integer paddingTop);

   StyledTextItemBuilder textColor(Integer textColor);

   StyledTextItemBuilder paddingStart(Integer paddingStart);

   StyledTextItemBuilder paddingEnd(Integer paddingEnd);

   StyledTextItemBuilder spannedText(SpannableStringBuilder spannableStringBuilder);

   StyledTextItemBuilder paddingBottom(Integer paddingBottom);
}
