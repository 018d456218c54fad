package jl;

import c3.o_2;
import c3.y_2;

import n60.o0_2;

public abstract class LottieAnimatableKt {
    public static final LottieAnimatable createLottieAnimatable() {
        return new LottieAnimatableImpl();
    }

    /**
     * A negative speed starts at the clip end and any other speed at the clip start, so zero
     * counts as forward. Without a composition or clip spec the result is 1.0 or 0.0.
     */
    private static final float computeProgress(fl.i_2 composition, LottieClipSpec lottieClipSpec, float speed) {
        return speed < 0.0f ? composition == null ? 1.0f : lottieClipSpec != null ? lottieClipSpec.getEndProgress(composition) : 1.0f : composition == null ? 0.0f : lottieClipSpec != null ? lottieClipSpec.getStartProgress(composition) : 0.0f;
    }

    public static final Object playAnimation(LottieAnimatable lottieAnimatable, s60.f_2 continuation) {
        // Mask 9 sets bits 1 and 8, so composition comes from state and progressChanged is
        // computed. Iterations stays fixed at 1.
        Object snapResult = LottieAnimatable.LottieAnimatableDefaults.snapTo$default(lottieAnimatable, null, computeProgress(lottieAnimatable.getComposition(), lottieAnimatable.getClipSpec(), lottieAnimatable.getSpeed()), 1, false, continuation, 9, null);
        return snapResult == t60.b_2.g() ? snapResult : o0_2.a;
    }

    public static final LottieAnimatable rememberLottieAnimatable(o_2 composer, int changed) {
        composer.E(2024497114);
        if (y_2.L()) {
            y_2.U(2024497114, changed, -1, "com.airbnb.lottie.compose.rememberLottieAnimatable (LottieAnimatable.kt:28)");
        }
        composer.E(-610207850);
        Object cached = composer.F();
        // A new animatable is created only when the cached slot holds o_2.a.a(). Otherwise the
        // stored one is reused.
        if (cached == o_2.a.a()) {
            cached = createLottieAnimatable();
            composer.x(cached);
        }
        LottieAnimatable lottieAnimatable = (LottieAnimatable) cached;
        composer.U();
        if (y_2.L()) {
            y_2.T();
        }
        composer.U();
        return lottieAnimatable;
    }

    public static final float calculateProgress(fl.i_2 composition, LottieClipSpec lottieClipSpec, float speed) {
        return computeProgress(composition, lottieClipSpec, speed);
    }
}
