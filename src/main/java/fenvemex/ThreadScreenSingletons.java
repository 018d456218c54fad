package fenvemex;

import c3.o_2;
import c3.y_2;

import c70.p_2;

import app.compose.h_2;

import n60.o0_2;

public final class ThreadScreenSingletons {

    public static final ThreadScreenSingletons INSTANCE = new ThreadScreenSingletons();
    /**
     * The key 612375798 is also used in the trace call inside ThreadScreenContent, so change both
     * together.
     */
    private static p_2 threadLambda = h_2.c(612375798, false,
            (p_2) (given0, given1) -> ThreadScreenContent((o_2) given0, (Integer) given1));

    private static final o0_2 ThreadScreenContent(o_2 composer, int changed) {
        // The low two bits of changed feed the first flag; when r returns false, the body is
        // skipped and M() runs instead.
        if (composer.r((changed & 3) != 2, changed & 1)) {
            if (y_2.L()) {
                y_2.U(612375798, changed, -1, "app.hallow.android.scenes.community.dms.thread.ComposableSingletons$FocusedThreadScreenKt.lambda$612375798.<anonymous> (FocusedThreadScreen.kt:87)");
            }
            if (y_2.L()) {
                y_2.T();
            }
        } else {
            composer.M();
        }
        return o0_2.a;
    }

    public final p_2 getThreadLambda() {
        return threadLambda;
    }
}
