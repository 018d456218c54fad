/*
 * Contract for delivering one Result to a DrawableSource; ResultDispatcherFactory builds
 * dispatchers, with defaultFactory fixed to ResultDispatcherImpl's factory and Companion an empty
 * singleton.
 */
package jj;

import image.options.Result;

public interface ResultDispatcher {
    void dispatch();

    public interface ResultDispatcherFactory {
        Companion COMPANION = Companion.INSTANCE;

        ResultDispatcherFactory defaultFactory = new ResultDispatcherImpl.ResultDispatcherImplFactory();

        public ResultDispatcher createInstance(DrawableSource drawableSource, Result result);

        public static final class Companion {
            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }
    }
}
