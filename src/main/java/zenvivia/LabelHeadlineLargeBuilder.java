/*
 * Declares chainable setters for a styled label: a key, four padding sides as boxed Integers, and
 * the text as a SpannableStringBuilder.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

public interface LabelHeadlineLargeBuilder {

    LabelHeadlineLargeBuilder key(CharSequence key);

    LabelHeadlineLargeBuilder paddingTop(Integer top);

    LabelHeadlineLargeBuilder paddingBottom(Integer bottom);

    LabelHeadlineLargeBuilder paddingEnd(Integer end);

    LabelHeadlineLargeBuilder paddingStart(Integer start);

    LabelHeadlineLargeBuilder text(SpannableStringBuilder text);
}
