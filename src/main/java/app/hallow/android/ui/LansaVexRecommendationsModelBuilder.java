package app.hallow.android.ui;

import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import kotlin.jvm.functions.Function1;

/**
 * Setters return the builder for chaining. setTitle takes an l_2, not text.
 */
public interface LansaVexRecommendationsModelBuilder {

  LansaVexRecommendationsModelBuilder setBackgroundImageUrl(String backgroundImageUrl);

  LansaVexRecommendationsModelBuilder setBottomPadding(int bottomPadding);

  LansaVexRecommendationsModelBuilder setIdFromText(CharSequence text);

  LansaVexRecommendationsModelBuilder setShowOverlay(boolean showOverlay);

  LansaVexRecommendationsModelBuilder setStep(ForYouLansaVexStep step);

  LansaVexRecommendationsModelBuilder setTitle(Function1 title);

  LansaVexRecommendationsModelBuilder setTopPadding(int topPadding);

}
