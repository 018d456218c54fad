/*
 * Single static setter that stores a FeatureFlags instance in the featureFlags field of the given
 * FullScreenComposeDialog.
 */
package app.hallow.android.ui;

import inject.factory.FeatureFlags;

public abstract class FullScreenComposeDialogInjector {
    public static void setComposeRepository(FullScreenComposeDialog $this,
                                            FeatureFlags $composeRepository) {
        $this.featureFlags = $composeRepository;
    }
}
