/*
 * Chained setters for a styled text model: title, four padding values, a spannable text and
 * gravity, each returning the builder so further calls can follow.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface StyledTextModelBuilder3 {
    StyledTextModelBuilder3 setTitle(CharSequence title);

    StyledTextModelBuilder3 setPaddingTop(Integer label);

    StyledTextModelBuilder3 setPaddingBottom(Integer line);

    StyledTextModelBuilder3 setPaddingEnd(Integer color);

    StyledTextModelBuilder3 setPaddingStart(Integer size);

    StyledTextModelBuilder3 setStyledText(SpannableStringBuilder styledText);

    StyledTextModelBuilder3 setGravity(Integer gravity);
}
