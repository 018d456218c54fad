package jl;

import c3.p5_2;

/**
 * Declares no members of its own beyond those of p5_2.
 */
public interface LottieAnimationContext extends p5_2 {
}
