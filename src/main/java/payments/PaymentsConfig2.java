/*
 * Singleton holding the billing host name. The host depends on isProduction, which returns a fixed
 * value.
 */
package payments;

public final class PaymentsConfig2 {
    public static final PaymentsConfig2 INSTANCE = new PaymentsConfig2();

    private PaymentsConfig2() {
    }

    public final String getHost() {
        return isProduction() ? "billing.service.example" : "billing-dev.service.example";
    }

    /**
     * Always returns true, so getHost always returns the first host string.
     */
    public final boolean isProduction() {
        return true;
    }
}
