package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class NavigationComposableSingletons {

    public static final NavigationComposableSingletons INSTANCE = new NavigationComposableSingletons();

    /**
     * The key 150120413 is repeated in the ComposerKt.traceEventStart call below, so change both together.
     */
    private static Function2 composableLambda = ComposableLambdaKt.composableLambdaInstance(150120413, false,
            (Function2) (composer, changed) -> renderInstance$lambda$0((Composer) composer, (Integer) changed));

    // Empty composable body; only emits trace events while tracing is active.
    private static final Unit renderInstance$lambda$0(Composer composer, int changed) {
        // The lambda returns Unit.INSTANCE on both paths, so it emits nothing. The else branch only calls
        // composer.skipToGroupEnd().
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150120413, changed, -1, "app.hallow.android.scenes.ComposableSingletons$NavigationActivityKt.lambda$150120413.<anonymous> (NavigationActivity.kt:210)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
