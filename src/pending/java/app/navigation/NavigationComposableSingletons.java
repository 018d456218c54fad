package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import app.compose.h_2;

import kotlin.Unit;

public final class NavigationComposableSingletons {

    public static final NavigationComposableSingletons INSTANCE = new NavigationComposableSingletons();

    /**
     * The key 150120413 is repeated in the ComposerKt.U call below, so change both together.
     */
    private static Function2 composableLambda = h_2.c(150120413, false,
            (Function2) (composer, changed) -> renderInstance$lambda$0((Composer) composer, (Integer) changed));

    // Empty composable body; only emits trace events while tracing is active.
    private static final Unit renderInstance$lambda$0(Composer composer, int changed) {
        // The lambda returns o0_2.a on both paths, so it emits nothing. The else branch only calls
        // composer.M().
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(150120413, changed, -1, "app.hallow.android.scenes.ComposableSingletons$NavigationActivityKt.lambda$150120413.<anonymous> (NavigationActivity.kt:210)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.M();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getComposableLambda() {
        return composableLambda;
    }
}
