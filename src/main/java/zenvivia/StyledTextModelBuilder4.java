/*
 * Declares a chainable builder for a styled text item: each method takes one value, the paddings
 * and other settings as boxed Integers, and returns the builder for further calls.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface StyledTextModelBuilder4 {
    StyledTextModelBuilder4 setId(CharSequence charSequence);

    StyledTextModelBuilder4 setPaddingTop(Integer num);

    StyledTextModelBuilder4 setPaddingBottom(Integer num);

    StyledTextModelBuilder4 setPaddingEnd(Integer num);

    StyledTextModelBuilder4 setPaddingStart(Integer num);

    StyledTextModelBuilder4 setStyledText(SpannableStringBuilder spannableStringBuilder);

    StyledTextModelBuilder4 setTextColorRes(Integer num);

    StyledTextModelBuilder4 setGravity(Integer num);
}
