package jl;

import androidx.compose.runtime.State;

/**
 * Declares no members of its own beyond those of State.
 */
public interface LottieAnimationContext extends State {
}
