package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Chainable setters. The resource setters take Integer, so callers may pass null.
 */
public interface StyledTextItemBuilder {
   StyledTextItemBuilder text(CharSequence charSequence);

   StyledTextItemBuilder textSizeRes(Integer textSizeRes);

   StyledTextItemBuilder textColorRes(Integer textColorRes);

   StyledTextItemBuilder paddingStartRes(Integer paddingStartRes);

   StyledTextItemBuilder paddingEndRes(Integer paddingEndRes);

   StyledTextItemBuilder spannedText(SpannableStringBuilder spannableStringBuilder);

   StyledTextItemBuilder marginRes(Integer marginRes);
}
