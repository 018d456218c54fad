/*
 * LansaVexRecommendationsModel2 implements these setters; each calls onMutation before storing the
 * value and returns the same model.
 */
package app.hallow.android.ui;

import app.hallow.android.models.DeeplinkCardData;
import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import kotlin.jvm.functions.Function1;

/**
 * Setters return the builder for chaining, one per attribute of LansaVexRecommendationsModel.
 */
public interface LansaVexRecommendationsModelBuilder {
  /**
   * Only the CharSequence id form is declared here; the long overload exists on the model class
   * itself.
   */
  LansaVexRecommendationsModelBuilder id(CharSequence id);
  LansaVexRecommendationsModelBuilder topPadding(int topPadding);
  LansaVexRecommendationsModelBuilder bottomPadding(int bottomPadding);
  LansaVexRecommendationsModelBuilder backgroundImageUrl(String backgroundImageUrl);
  LansaVexRecommendationsModelBuilder showOverlay(boolean showOverlay);
  LansaVexRecommendationsModelBuilder step(ForYouLansaVexStep step);
  LansaVexRecommendationsModelBuilder onCardClick(Function1<? super DeeplinkCardData, kotlin.Unit> onCardClick);
}
