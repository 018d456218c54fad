/*
 * Supplies the Intercom object that AndroidModule returns without inputs. create() hands back one
 * shared factory from its holder class, and get() asks the module on each call, throwing if it
 * returns null.
 */
package di2;

import io.intercom.android.sdk.Intercom;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class IntercomProvider implements Factory {

    private abstract static class SingletonHolder {
        static final IntercomProvider INSTANCE = new IntercomProvider();
    }

    public static IntercomProvider create() {
        return SingletonHolder.INSTANCE;
    }

    public static Intercom provideIntercom() {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideIntercom());
    }

    @Override
    public Intercom get() {
        return provideIntercom();
    }
}
