package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Builder for a styled text model. Each setter returns the builder so calls chain.
 */
public interface StyledTextModelBuilder2 {
  StyledTextModelBuilder2 id(CharSequence charSequence);

  StyledTextModelBuilder2 setTextColor(Integer textColor);

  StyledTextModelBuilder2 setBackgroundColor(Integer backgroundColor);

  StyledTextModelBuilder2 setTextSize(Integer textSize);

  StyledTextModelBuilder2 setPadding(Integer padding);

  StyledTextModelBuilder2 setText(SpannableStringBuilder spannableStringBuilder);

  StyledTextModelBuilder2 setMaxLines(Integer maxLines);
}
