/*
 * Supplies the CoroutineScope that AndroidModule returns without inputs. create() hands back one
 * holder-held factory shared by all callers, and get() asks the module on every call, rejecting a
 * null scope.
 */
package di2;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SessionProvider implements Factory {

    private abstract static class SingletonHolder {
        static final SessionProvider INSTANCE = new SessionProvider();
    }

    public static CoroutineScope provideSession() {
        return Preconditions.checkNotNull(AndroidModule.INSTANCE.provideSession());
    }

    public static SessionProvider create() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public CoroutineScope get() {
        return provideSession();
    }
}
