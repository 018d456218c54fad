/*
 * Flow that can be fused with a context, buffer size and overflow policy to yield a new flow;
 * Defaults.fuseWith fills in omitted arguments for callers.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public abstract interface FlowFuser extends Flow {

    public abstract Flow fuseWith(CoroutineContext context, int incomingBuffer, BufferOverflow onBufferOverflow);

    public static abstract class Defaults {

        // Fills in the arguments whose bits are set in the mask with their defaults
        public static Flow fuseWith(FlowFuser flow, CoroutineContext context, int incomingBuffer, BufferOverflow onBufferOverflow, int mask, Object handler) {

            // A non-null handler marks a super call with default arguments, which this target
            // rejects.
            if (handler != null) {

                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");

            } else {

                // Bit 1 selects the context, bit 2 the buffer and bit 4 the overflow policy; for
                // example, mask 5 resets the context to empty and the policy to SUSPEND but keeps
                // the given buffer.
                if ((mask & 1) != 0) {

                    context = EmptyCoroutineContext.INSTANCE;

                }

                if ((mask & 2) != 0) {

                    incomingBuffer = -3;

                }

                if ((mask & 4) != 0) {

                    onBufferOverflow = BufferOverflow.SUSPEND;

                }

                return flow.fuseWith(context, incomingBuffer, onBufferOverflow);

            }

        }

    }

}
