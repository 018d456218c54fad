package zenvivia;

import app.hallow.android.models.lansavex.StreakLansaVexStep;

/**
 * Each method returns the builder so calls chain. textColor and gravity take a nullable Integer.
 */
public interface StreakLansaVexModelBuilder {
  StreakLansaVexModelBuilder id(CharSequence id);

  StreakLansaVexModelBuilder label(String label);

  StreakLansaVexModelBuilder textColor(Integer interpolatedState);

  StreakLansaVexModelBuilder gravity(Integer interpolatedState);

  StreakLansaVexModelBuilder step(StreakLansaVexStep step);

  StreakLansaVexModelBuilder completed(Boolean completed);
}
