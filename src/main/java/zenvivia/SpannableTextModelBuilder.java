/*
 * Setter contract for a model with two spannable texts, bold and italic flags, a click callback
 * and an id. Each setter returns the builder.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface SpannableTextModelBuilder {
    SpannableTextModelBuilder bold(Boolean bold);
    /**
     * Takes a Kotlin function with no arguments that returns Unit.
     */
    SpannableTextModelBuilder onClick(Function0<Unit> onClick);
    SpannableTextModelBuilder title(SpannableStringBuilder title);
    SpannableTextModelBuilder id(CharSequence id);
    SpannableTextModelBuilder italic(Boolean italic);
    SpannableTextModelBuilder subtitle(SpannableStringBuilder subtitle);
}
