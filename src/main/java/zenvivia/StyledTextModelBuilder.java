/*
 * Declares chained setters for a CharSequence title, a SpannableStringBuilder, four Integer
 * padding values and an Integer gravity, each returning the builder.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface StyledTextModelBuilder {

  StyledTextModelBuilder setTitle(
      CharSequence title);

  StyledTextModelBuilder setStyledText(SpannableStringBuilder styledText);

  StyledTextModelBuilder setPaddingStart(Integer textColor);

  StyledTextModelBuilder setPaddingTop(Integer iconRes);

  StyledTextModelBuilder setPaddingBottom(Integer iconTint);


  StyledTextModelBuilder setPaddingEnd(Integer backgroundRes);

  StyledTextModelBuilder setGravity(Integer marginRes);
}
