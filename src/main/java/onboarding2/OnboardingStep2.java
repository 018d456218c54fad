/*
 * Lists six steps in declaration order, from ACCOUNT_CREATION at ordinal 0 through
 * PHONE_CODE_INPUT at 5, and keeps them as a Kotlin EnumEntries list.
 */
package onboarding2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingStep2 {
    ACCOUNT_CREATION,
    EMAIL_INPUT,
    PASSWORD_INPUT,
    MAGIC_LINK_CONFIRMATION,
    PHONE_INPUT,
    PHONE_CODE_INPUT,
    ;

    private static final EnumEntries<OnboardingStep2> ENTRIES = EnumEntriesKt.enumEntries(values());
}
