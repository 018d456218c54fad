/*
 * Fills four fields of a WelcomeFragment, one static method each. Every method is a plain
 * assignment, so order does not matter and a repeated call overwrites. Three methods set fields
 * with other names: injectTransitionProvider sets androidParishOnboardingExperiment,
 * injectApiUrlProvider sets baseApiUrlOverrideProvider, and injectRepository sets
 * settingsRepository.
 */
package onboarding;

import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider;
import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.onboard.WelcomeFragment;

import inject.factory.ParishOnboardingExperiment;

public abstract class WelcomeFragmentInjector {
  public static void injectTransitionProvider(WelcomeFragment instance,
      ParishOnboardingExperiment androidParishOnboardingExperiment) {
    instance.androidParishOnboardingExperiment = androidParishOnboardingExperiment;
  }

  public static void injectApiUrlProvider(WelcomeFragment instance,
      ProductionBaseApiUrlOverrideProvider baseApiUrlOverrideProvider) {
    instance.baseApiUrlOverrideProvider = baseApiUrlOverrideProvider;
  }

  public static void injectContentRepository(WelcomeFragment instance,
      CollectionRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }

  public static void injectRepository(WelcomeFragment instance, SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
