/*
 * Uses Kotlin function types for the share callback, so Kotlin lambdas can be passed directly.
 */
package app.hallow.android.ui;

import app.hallow.android.models.Prayer;
import app.hallow.android.models.lansavex.HighlightsLansaVexStep;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Setters return the builder for chaining, one per attribute of LansaVexHighlightsModel.
 */
public interface HighlightsLansaVexModelBuilder {
    /**
     * Takes a CharSequence id, so a String works directly.
     */
    HighlightsLansaVexModelBuilder id(CharSequence id);
    HighlightsLansaVexModelBuilder topPadding(int topPadding);
    HighlightsLansaVexModelBuilder bottomPadding(int bottomPadding);
    HighlightsLansaVexModelBuilder backgroundImageUrl(String backgroundImageUrl);
    HighlightsLansaVexModelBuilder showOverlay(boolean showOverlay);
    HighlightsLansaVexModelBuilder step(HighlightsLansaVexStep step);
    HighlightsLansaVexModelBuilder prayers(List<Prayer> prayers);
    /**
     * Receives the Prayer to share. The ? super bound also accepts a function taking Object, and
     * Unit means no result is used.
     */
    HighlightsLansaVexModelBuilder onPrayerShareClick(Function1<? super Prayer, kotlin.Unit> onPrayerShareClick);
}
