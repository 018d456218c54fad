package app.hallow.android.ui;

import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import c70.l_2;

/**
 * Setters return the builder for chaining. setTitle takes an l_2, not text.
 */
public interface LansaVexRecommendationsModelBuilder {

  LansaVexRecommendationsModelBuilder setBackgroundImageUrl(String backgroundImageUrl);

  LansaVexRecommendationsModelBuilder setBottomPadding(int bottomPadding);

  LansaVexRecommendationsModelBuilder setIdFromText(CharSequence text);

  LansaVexRecommendationsModelBuilder setShowOverlay(boolean showOverlay);

  LansaVexRecommendationsModelBuilder setStep(ForYouLansaVexStep step);

  LansaVexRecommendationsModelBuilder setTitle(l_2 title);

  LansaVexRecommendationsModelBuilder setTopPadding(int topPadding);

}
