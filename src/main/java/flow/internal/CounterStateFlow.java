/*
 * Integer state flow built on a shared flow that replays only its latest value; add applies a
 * delta under the flow's lock.
 */
package flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

final class CounterStateFlow extends SharedFlowImpl implements StateFlow {

    public CounterStateFlow(int initialState) {

        // A replay of 1 holds the current value, and dropping the oldest on overflow lets tryEmit
        // go through without suspending.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);

        tryEmit(initialState); // make initial state

    }

    @Override
    public Integer getValue() {

        synchronized (this) {

            return ((Number) getLastReplayedLocked()).intValue();

        }

    }

    public final boolean add(int value) {

        synchronized (this) {

            // Reading and emitting under one lock stops two concurrent adds from reading the same
            // old value; for example, 5 plus 3 emits 8.
            return tryEmit(((Number) getLastReplayedLocked()).intValue() + value);

        }

    }

}
