/*
 * Helpers for creating, remembering and restarting a LottieAnimatable. computeProgress picks the
 * starting progress for a playback direction, playAnimation snaps an animatable to that point, and
 * rememberLottieAnimatable keeps one instance in a Compose remembered slot.
 */
package jl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

public abstract class LottieAnimatableKt {
    public static final LottieAnimatable createLottieAnimatable() {
        return new LottieAnimatableImpl();
    }

    private static final float computeProgress(com.airbnb.lottie.LottieComposition composition, LottieClipSpec lottieClipSpec, float speed) {
        // A negative speed picks the clip's end progress, 1.0 with no composition or clip spec;
        // zero or positive speed picks the clip's start, 0.0 by default. Example: speed -2 with a
        // null composition gives 1.0.
        return speed < 0.0f ? composition == null ? 1.0f : lottieClipSpec != null ? lottieClipSpec.getEndProgress(composition) : 1.0f : composition == null ? 0.0f : lottieClipSpec != null ? lottieClipSpec.getStartProgress(composition) : 0.0f;
    }

    public static final Object playAnimation(LottieAnimatable lottieAnimatable, kotlin.coroutines.Continuation continuation) {
        // Mask 9 sets bits 1 and 8, so the composition comes from the animatable and
        // progressChanged is recomputed; iterations is fixed at 1 rather than defaulted.
        Object snapResult = LottieAnimatable.LottieAnimatableDefaults.snapTo$default(lottieAnimatable, null, computeProgress(lottieAnimatable.getComposition(), lottieAnimatable.getClipSpec(), lottieAnimatable.getSpeed()), 1, false, continuation, 9, null);
        // Passes COROUTINE_SUSPENDED through so the calling coroutine suspends; any completed snap
        // result is replaced by Unit.
        return snapResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? snapResult : Unit.INSTANCE;
    }

    public static final LottieAnimatable rememberLottieAnimatable(Composer composer, int changed) {
        // Each startReplaceGroup is matched by an endReplaceGroup in reverse order, and the trace
        // event opens and closes only while tracing is on; keep these pairs balanced when editing.
        composer.startReplaceGroup(2024497114);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2024497114, changed, -1, "com.airbnb.lottie.compose.rememberLottieAnimatable (LottieAnimatable.kt:28)");
        }
        composer.startReplaceGroup(-610207850);
        Object cached = composer.rememberedValue();
        // A new animatable is created only when the cached slot holds Composer.Companion.getEmpty(). Otherwise the
        // stored one is reused.
        if (cached == Composer.Companion.getEmpty()) {
            cached = createLottieAnimatable();
            composer.updateRememberedValue(cached);
        }
        LottieAnimatable lottieAnimatable = (LottieAnimatable) cached;
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return lottieAnimatable;
    }

    /**
     * Public entry to computeProgress, used by animate$default to fill the initial progress.
     */
    public static final float calculateProgress(com.airbnb.lottie.LottieComposition composition, LottieClipSpec lottieClipSpec, float speed) {
        return computeProgress(composition, lottieClipSpec, speed);
    }
}
