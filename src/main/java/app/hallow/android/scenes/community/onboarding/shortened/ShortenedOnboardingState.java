/*
 * Holds the state type for shortened onboarding; its one nested variant here is the singleton
 * Idle.
 */
package app.hallow.android.scenes.community.onboarding.shortened;

public interface ShortenedOnboardingState {
    final class Idle implements ShortenedOnboardingState {
        static public final Idle INSTANCE = new Idle();

        private Idle() {}
    }
}
