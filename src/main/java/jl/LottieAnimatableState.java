package jl;

import c3.p5_2;

/**
 * animate$default and snapTo$default read these getters to fill omitted arguments.
 */
public interface LottieAnimatableState extends p5_2 {
    float getProgress();

    boolean isPlaying();

    boolean isAtEnd();

    int getIterations();

    int getIteration();

    fl.i_2 getComposition();

    LottieClipSpec getClipSpec();

    float getSpeed();
}
