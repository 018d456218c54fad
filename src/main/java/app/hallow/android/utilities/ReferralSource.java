package app.hallow.android.utilities;

import u60.b_2;

/**
 * Single-constant enum; its label "Referral" is the same as ContentType.REFERRAL's label.
 */
enum ReferralSource {
    REFERRAL("Referral");

    private static final u60.a_2 ENTRIES = b_2.a(values());
    private final String label;

    ReferralSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}
