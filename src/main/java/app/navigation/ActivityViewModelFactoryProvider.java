/*
 * Wraps a BaseActivity as a no-argument Kotlin function. Each invoke reads the activity's current
 * provider factory, so a factory set after construction is still picked up.
 */
package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import app.hallow.android.scenes.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelFactoryProvider implements Function0 {
    final BaseActivity activity;

    public ActivityViewModelFactoryProvider(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getProviderFactory();
    }
}
