/*
 * Flow collector that forwards each emitted value into a send channel and suspends while the
 * channel cannot take it.
 */
package flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitter implements FlowCollector {

    private final SendChannel flow;

    @Override
    public Object emit(Object value, Continuation continuation) {

        Object emit = this.flow.send(value, continuation);

        // The suspension marker must be returned as is so that the caller suspends; any other send
        // result is replaced with Unit.
        if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {

            return emit;

        }

        return Unit.INSTANCE;

    }

    public FlowEmitter(SendChannel flow) {

        this.flow = flow;

    }

}
