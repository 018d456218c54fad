package app.navigation;

import androidx.lifecycle.r1_2;

import app.hallow.android.scenes.BaseActivity;

import c70.a_2;

public final class ActivityViewModelFactoryProvider implements a_2 {
    final BaseActivity activity;

    public ActivityViewModelFactoryProvider(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks the activity for its factory on every call and caches nothing, so the result follows
     * the activity's current providerFactory.
     */
    @Override
    public final r1_2.c_2 invoke() {
        return activity.getProviderFactory();
    }
}
