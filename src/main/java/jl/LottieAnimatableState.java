/*
 * Read-only Compose State view of Lottie playback, exposing progress, play and end flags,
 * iteration counters, composition, clip bounds and speed, with no setters.
 */
package jl;

import androidx.compose.runtime.State;
import com.airbnb.lottie.compose.LottieClipSpec;

public interface LottieAnimatableState extends State {
    float getProgress();

    boolean isPlaying();

    boolean isAtEnd();

    int getIterations();

    int getIteration();

    com.airbnb.lottie.LottieComposition getComposition();

    LottieClipSpec getClipSpec();

    float getSpeed();
}
