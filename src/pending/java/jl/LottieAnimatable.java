/*
 * Lottie playback controller that adds suspending animate and snapTo to the read-only state, each
 * taking a Kotlin Continuation and returning an Object result. LottieAnimatableDefaults lets
 * callers omit arguments: a bit mask marks which ones to replace, and most omitted values are
 * filled from the animatable's current state, so a defaulted call continues from where playback
 * stands.
 */
package jl;

public interface LottieAnimatable extends LottieAnimatableState {
    Object animate(com.airbnb.lottie.LottieComposition composition, int iterations, int iteration, boolean atEnd, float speed, LottieClipSpec lottieClipSpec, float initialProgress, boolean continueFromPrevious, IterationMode iterationMode, boolean ignoreSystemSettings, boolean useFrameRate, kotlin.coroutines.Continuation continuation);

    Object snapTo(com.airbnb.lottie.LottieComposition composition, float progress, int iterations, boolean progressChanged, kotlin.coroutines.Continuation continuation);

    public static abstract class LottieAnimatableDefaults {
        public static Object animate$default(LottieAnimatable lottieAnimatable, com.airbnb.lottie.LottieComposition composition, int iterations, int iteration, boolean atEnd, float speed, LottieClipSpec lottieClipSpec, float initialProgress, boolean continueFromPrevious, IterationMode iterationMode, boolean ignoreSystemSettings, boolean useFrameRate, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            // A non-null handler throws UnsupportedOperationException before any argument is read.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animate");
            }
            // Bits 2 through 32 take iterations, iteration, atEnd, speed and clip spec from the
            // current state; bits 128 to 1024 reset continueFromPrevious, ignoreSystemSettings and
            // useFrameRate to false and the iteration mode to Immediately.
            int resolvedIterations = (mask & 2) != 0 ? lottieAnimatable.getIterations() : iterations;
            int resolvedIteration = (mask & 4) != 0 ? lottieAnimatable.getIteration() : iteration;
            boolean resolvedAtEnd = (mask & 8) != 0 ? lottieAnimatable.isAtEnd() : atEnd;
            if ((mask & 16) != 0) {
                speed = lottieAnimatable.getSpeed();
            }
            LottieClipSpec resolvedClipSpec;
            if ((mask & 32) != 0) {
                resolvedClipSpec = lottieAnimatable.getClipSpec();
            } else {
                resolvedClipSpec = lottieClipSpec;
            }
            // Initial progress for bit 64 is computed after speed and clip spec are resolved, so
            // it uses the defaulted values: with mask 80 and a current speed of -1,
            // calculateProgress returns the clip's end progress, or 1.0 when composition or clip
            // spec is null.
            return lottieAnimatable.animate(composition, resolvedIterations, resolvedIteration, resolvedAtEnd, speed, resolvedClipSpec, (mask & 64) != 0 ? LottieAnimatableKt.calculateProgress(composition, resolvedClipSpec, speed) : initialProgress, (mask & 128) != 0 ? false : continueFromPrevious, (mask & 256) != 0 ? IterationMode.Immediately : iterationMode, (mask & 512) != 0 ? false : ignoreSystemSettings, (mask & 1024) == 0 ? useFrameRate : false, continuation);
        }

        public static Object snapTo$default(LottieAnimatable lottieAnimatable, com.airbnb.lottie.LottieComposition composition, float progress, int iterations, boolean progressChanged, kotlin.coroutines.Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: snapTo");
            }
            // Bits 1, 2 and 4 copy composition, progress and iterations from the current state.
            if ((mask & 1) != 0) {
                composition = lottieAnimatable.getComposition();
            }
            if ((mask & 2) != 0) {
                progress = lottieAnimatable.getProgress();
            }
            float resolvedProgress = progress;
            if ((mask & 4) != 0) {
                iterations = lottieAnimatable.getIterations();
            }
            int resolvedIterations = iterations;
            if ((mask & 8) != 0) {
                // Compares the resolved progress with getProgress, so passing 0.5 while current
                // progress is 0.2 gives true; combined with bit 2 the two reads normally match and
                // give false.
                progressChanged = !(progress == lottieAnimatable.getProgress());
            }
            return lottieAnimatable.snapTo(composition, resolvedProgress, resolvedIterations, progressChanged, continuation);
        }
    }
}
