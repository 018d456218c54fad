package injection;

import auth.AuthInfoOptionsDialogSubcomponent;

import inject.Provider;
import inject.Provider2;

/**
 * Creates a {@link FlagRecordReasonAction} from the value of the wrapped provider.
 */
public final class WrappingProvider implements Provider {
    private final Provider2 provider;

    public WrappingProvider(Provider2 provider) {
        this.provider = provider;
    }

    public static WrappingProvider of(Provider2 provider) {
        return new WrappingProvider(provider);
    }

    public static FlagRecordReasonAction wrapValue(AuthInfoOptionsDialogSubcomponent value) {
        return new FlagRecordReasonAction(value);
    }

    @Override
    public FlagRecordReasonAction get() {
        // The cast throws ClassCastException if the wrapped provider yields anything else, and
        // each call builds a new action.
        return wrapValue((AuthInfoOptionsDialogSubcomponent) provider.get());
    }
}
