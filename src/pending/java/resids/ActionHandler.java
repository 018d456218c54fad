package resids;

import coroutines.Continuation;

/**
 * It declares two abstract methods, so it cannot be implemented by a lambda.
 */
public interface ActionHandler {
    void onEvent(prayer.LansaVexViewModel event);

    /**
     * Suspending call; the result is delivered through the given continuation.
     */
    Object awaitResult(boolean flag, boolean haveUniqueKeySource, Continuation continuation);
}
