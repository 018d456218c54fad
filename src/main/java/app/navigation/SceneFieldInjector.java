package app.navigation;

import inject.factory.FeatureFlags;

import pages.CommunityActionHandler;
import pages.HomepageGamePresenter;
import pages.SectionActionHandler2;

/**
 * Each setter writes one BaseComposeFragment field. The method names do not identify the fields,
 * so read the assignment. There is no null check.
 */
public abstract class SceneFieldInjector {
    public static void setFirstField(BaseComposeFragment fragment, CommunityActionHandler communitySectionItemActionHandler) {
        fragment.communitySectionItemActionHandler = communitySectionItemActionHandler;
    }

    public static void setNavigator(BaseComposeFragment fragment, FeatureFlags featureFlags) {
        fragment.featureFlags = featureFlags;
    }

    public static void setSecondField(BaseComposeFragment fragment, SectionActionHandler2 sectionItemActionHandler) {
        fragment.sectionItemActionHandler = sectionItemActionHandler;
    }

    public static void setThirdField(BaseComposeFragment fragment, HomepageGamePresenter triviaActionHandler) {
        fragment.triviaActionHandler = triviaActionHandler;
    }
}
