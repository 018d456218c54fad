package app.hallow.android.ui;

import app.hallow.android.models.lansavex.HighlightsLansaVexStep;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Setters return the builder for chaining. setItems takes a raw List, so element types are not
 * checked at compile time.
 */
public interface HighlightsLansaVexModelBuilder {
    HighlightsLansaVexModelBuilder setStep(HighlightsLansaVexStep step);

    HighlightsLansaVexModelBuilder setSpanCount(int spanCount);

    HighlightsLansaVexModelBuilder setPosition(int position);
    HighlightsLansaVexModelBuilder setTitle(CharSequence title);
    HighlightsLansaVexModelBuilder setSubtitle(String subtitle);
    HighlightsLansaVexModelBuilder setEnabled(boolean enabled);
    HighlightsLansaVexModelBuilder setItems(List items);
    HighlightsLansaVexModelBuilder setDecoration(Function1 decoration);
}
