package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Every method returns the builder, so styling settings chain together in one expression.
 */
public interface StyledTextModelBuilder {

  StyledTextModelBuilder setTitle(
      CharSequence title);

  StyledTextModelBuilder setStyledText(SpannableStringBuilder styledText);

  StyledTextModelBuilder setTextColor(Integer textColor);

  StyledTextModelBuilder setIconRes(Integer iconRes);

  StyledTextModelBuilder setIconTint(Integer iconTint);


  StyledTextModelBuilder setBackgroundRes(Integer backgroundRes);

  StyledTextModelBuilder setMarginRes(Integer marginRes);
}
