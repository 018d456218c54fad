package zenvivia;

import android.text.SpannableStringBuilder;

import callbacks.Callback;

/**
 * Title and subtitle take a mutable SpannableStringBuilder. Each setter returns the builder so
 * calls chain.
 */
public interface SpannableTextModelBuilder {
    SpannableTextModelBuilder bold(Boolean bold);
    SpannableTextModelBuilder onClick(Callback onClick);
    SpannableTextModelBuilder title(SpannableStringBuilder title);
    SpannableTextModelBuilder id(CharSequence id);
    SpannableTextModelBuilder italic(Boolean italic);
    SpannableTextModelBuilder subtitle(SpannableStringBuilder subtitle);
}
