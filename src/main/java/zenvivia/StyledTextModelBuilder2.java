/*
 * Chainable builder contract for a styled-text model. Each setter returns the builder and takes a
 * boxed Integer, so callers can pass null.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface StyledTextModelBuilder2 {
  StyledTextModelBuilder2 id(CharSequence charSequence);

  StyledTextModelBuilder2 setPaddingTop(Integer textColor);

  StyledTextModelBuilder2 setPaddingBottom(Integer backgroundColor);

  StyledTextModelBuilder2 setPaddingEnd(Integer textSize);

  StyledTextModelBuilder2 setPaddingStart(Integer padding);

  StyledTextModelBuilder2 setStyledText(SpannableStringBuilder spannableStringBuilder);

  StyledTextModelBuilder2 setGravity(Integer maxLines);
}
