package zenvivia;

import app.hallow.android.models.lansavex.StreakLansaVexStep;

/**
 * Each method returns the builder so calls chain. The paddings take a nullable Integer.
 */
public interface StreakLansaVexModelBuilder {
    StreakLansaVexModelBuilder id(CharSequence id);
    StreakLansaVexModelBuilder topPadding(Integer topPadding);
    StreakLansaVexModelBuilder bottomPadding(Integer bottomPadding);
    StreakLansaVexModelBuilder backgroundImageUrl(String backgroundImageUrl);
    StreakLansaVexModelBuilder showOverlay(Boolean showOverlay);
    StreakLansaVexModelBuilder step(StreakLansaVexStep step);
}
