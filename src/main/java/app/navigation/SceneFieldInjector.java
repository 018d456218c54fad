/*
 * Four static setters fill BaseComposeFragment's action-handler and feature-flag fields. Each
 * stores its argument as given, and a second call overwrites the first.
 */
package app.navigation;

import inject.factory.FeatureFlags;

import pages.CommunityActionHandler;
import pages.HomepageGamePresenter;
import pages.SectionActionHandler2;

/**
 * Each setter writes the BaseComposeFragment field it is named after. There is no null check.
 */
public abstract class SceneFieldInjector {
    public static void setCommunitySectionItemActionHandler(BaseComposeFragment fragment, CommunityActionHandler communitySectionItemActionHandler) {
        fragment.communitySectionItemActionHandler = communitySectionItemActionHandler;
    }

    public static void setFeatureFlags(BaseComposeFragment fragment, FeatureFlags featureFlags) {
        fragment.featureFlags = featureFlags;
    }

    /**
     * Takes SectionActionHandler2, while the community setter takes CommunityActionHandler, so the
     * two handler fields are not interchangeable.
     */
    public static void setSectionItemActionHandler(BaseComposeFragment fragment, SectionActionHandler2 sectionItemActionHandler) {
        fragment.sectionItemActionHandler = sectionItemActionHandler;
    }

    /**
     * The field triviaActionHandler receives a HomepageGamePresenter. The setter and field share a
     * name, but the type differs.
     */
    public static void setTriviaActionHandler(BaseComposeFragment fragment, HomepageGamePresenter triviaActionHandler) {
        fragment.triviaActionHandler = triviaActionHandler;
    }
}
