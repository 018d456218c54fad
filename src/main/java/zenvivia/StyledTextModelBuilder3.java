package zenvivia;

import android.text.SpannableStringBuilder;

/**
 * Setters return the builder for chaining; setStyledText takes a SpannableStringBuilder rather
 * than plain text.
 */
public interface StyledTextModelBuilder3 {
    StyledTextModelBuilder3 setTitle(CharSequence title);

    StyledTextModelBuilder3 setStart(Integer label);

    StyledTextModelBuilder3 setEnd(Integer line);

    StyledTextModelBuilder3 setColor(Integer color);

    StyledTextModelBuilder3 setSize(Integer size);

    StyledTextModelBuilder3 setStyledText(SpannableStringBuilder styledText);

    StyledTextModelBuilder3 setGravity(Integer gravity);
}
