/*
 * Declares an empty abstract class that holds no state or behaviour and cannot be instantiated
 * directly.
 */
package onboarding;

public abstract class OnboardingRouter {
}
