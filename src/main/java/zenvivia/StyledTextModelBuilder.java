package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Every method returns the builder, so styling settings chain together in one expression.
 */
public interface StyledTextModelBuilder {

  StyledTextModelBuilder title(
      CharSequence title);

  StyledTextModelBuilder styledText(SpannableStringBuilder styledText);

  StyledTextModelBuilder textColor(Integer textColor);

  StyledTextModelBuilder iconRes(Integer iconRes);

  StyledTextModelBuilder iconTint(Integer iconTint);


  StyledTextModelBuilder backgroundRes(Integer backgroundRes);

  StyledTextModelBuilder marginRes(Integer marginRes);
}
