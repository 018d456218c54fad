/*
 * Coroutine dispatcher that forwards dispatch, isDispatchNeeded, limitedParallelism and
 * dispatchYield either to Dispatchers.Unconfined or to a wrapped delegate. resolveDispatcher makes
 * that choice fresh on every call from the int flag C. The flag starts at 1, so all work runs
 * unconfined until setImmediate(false) is called, and after that it goes to the delegate.
 * setImmediate writes the volatile field directly, while reads go through the atomic field
 * updater.
 */
package app.coroutines2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

final class DeferredDispatcher extends CoroutineDispatcher {
    private final CoroutineDispatcher delegate;
    // Dispatch flag; the updater below finds it by this name.
    private volatile int C;
    private static final AtomicIntegerFieldUpdater<DeferredDispatcher> DISPATCH_FLAG_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(DeferredDispatcher.class, "C");

    public DeferredDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
        C = 1;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        resolveDispatcher().dispatch(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return resolveDispatcher().isDispatchNeeded(context);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        // The limited view comes from whichever dispatcher is current at this moment, so it does
        // not follow later flag changes.
        return resolveDispatcher().limitedParallelism(parallelism, name);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        resolveDispatcher().dispatchYield(context, block);
    }

    // While the flag is set, work goes to the unconfined dispatcher instead of the delegate.
    private CoroutineDispatcher resolveDispatcher() {
        if (getDispatchFlagUpdater().get(this) == 1) return Dispatchers.getUnconfined();
        else return delegate;
    }

    private static AtomicIntegerFieldUpdater<DeferredDispatcher> getDispatchFlagUpdater() {
        return DISPATCH_FLAG_UPDATER;
    }

    public final void setImmediate(boolean value) {
        C = value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + delegate + ")";
    }
}
