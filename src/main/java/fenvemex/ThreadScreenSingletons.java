/*
 * Holds a single Compose lambda, created once in a static field and exposed through
 * INSTANCE.getThreadLambda(). Its body only decides whether to skip and emits trace events. It
 * draws no content.
 */
package fenvemex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class ThreadScreenSingletons {

    public static final ThreadScreenSingletons INSTANCE = new ThreadScreenSingletons();
    /**
     * The key 612375798 is the same one passed to traceEventStart below. The wrapper casts its
     * second argument to Integer and unboxes it, so a null there throws NullPointerException.
     */
    private static Function2 threadLambda = ComposableLambdaKt.composableLambdaInstance(612375798, false,
            (Function2) (given0, given1) -> ThreadScreenContent((Composer) given0, (Integer) given1));

    private static final Unit ThreadScreenContent(Composer composer, int changed) {
        // The low two bits of changed feed the first flag; when shouldExecute returns false, the
        // body is skipped and skipToGroupEnd() runs instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The start and end trace events are each guarded by isTraceInProgress, so they are
            // emitted together only while tracing is on. Nothing runs between them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(612375798, changed, -1, "app.hallow.android.scenes.community.dms.thread.ComposableSingletons$FocusedThreadScreenKt.lambda$612375798.<anonymous> (FocusedThreadScreen.kt:87)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Function2 must return an object, so the body yields Unit.INSTANCE on both branches.
        return Unit.INSTANCE;
    }

    public final Function2 getThreadLambda() {
        return threadLambda;
    }
}
