package community.filter;

import app.hallow.android.utilities.DispatcherProvider;

public abstract class UtilityInjector {
  /**
   * Assigns the dispatcher provider to the fragment.
   */
  public static void injectUtility(CommunityLandingFragment fragment,
      DispatcherProvider dispatcherProvider) {
    // Overwrites any earlier value; a null argument is stored as is.
    fragment.dispatcherProvider = dispatcherProvider;
  }
}
