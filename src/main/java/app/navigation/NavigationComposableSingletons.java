package app.navigation;

import c3.o_2;
import c3.y_2;

import c70.p_2;

import app.compose.h_2;

import n60.o0_2;

public final class NavigationComposableSingletons {

    public static final NavigationComposableSingletons INSTANCE = new NavigationComposableSingletons();

    /**
     * The key 150120413 is repeated in the y_2.U call below, so change both together.
     */
    private static p_2 composableLambda = h_2.c(150120413, false,
            (p_2) (composer, changed) -> renderInstance$lambda$0((o_2) composer, (Integer) changed));

    // Empty composable body; only emits trace events while tracing is active.
    private static final o0_2 renderInstance$lambda$0(o_2 composer, int changed) {
        // The lambda returns o0_2.a on both paths, so it emits nothing. The else branch only calls
        // composer.M().
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (y_2.L()) {
                y_2.U(150120413, changed, -1, "app.hallow.android.scenes.ComposableSingletons$NavigationActivityKt.lambda$150120413.<anonymous> (NavigationActivity.kt:210)");
            }
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            composer.M();
        }
        return o0_2.a;
    }

    public final p_2 getComposableLambda() {
        return composableLambda;
    }
}
