/*
 * Dagger factory bridging a raw Provider to FlagRecordReasonAction; get() resolves the provider
 * anew on each call and returns a fresh action, caching nothing.
 */
package injection;

import injection2.AuthInfoOptionsDialogSubcomponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates a {@link FlagRecordReasonAction} from the value of the wrapped provider.
 */
public final class WrappingProvider implements Factory {
    private final Provider provider;

    public WrappingProvider(Provider provider) {
        this.provider = provider;
    }

    public static WrappingProvider of(Provider provider) {
        return new WrappingProvider(provider);
    }

    public static FlagRecordReasonAction wrapValue(AuthInfoOptionsDialogSubcomponent value) {
        return new FlagRecordReasonAction(value);
    }

    @Override
    public FlagRecordReasonAction get() {
        // The raw Provider yields Object; a bound value that is not an
        // AuthInfoOptionsDialogSubcomponent fails here with ClassCastException.
        return wrapValue((AuthInfoOptionsDialogSubcomponent) provider.get());
    }
}
