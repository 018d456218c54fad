package onboarding2;

import u60.a_2;
import u60.b_2;

public enum OnboardingStep2 {
    ACCOUNT_CREATION,
    EMAIL_INPUT,
    PASSWORD_INPUT,
    MAGIC_LINK_CONFIRMATION,
    PHONE_INPUT,
    PHONE_CODE_INPUT,
    ;

    /**
     * Initialized once from values(), which lists the constants in declaration order.
     */
    private static final a_2<OnboardingStep2> ENTRIES = b_2.a(values());
}
