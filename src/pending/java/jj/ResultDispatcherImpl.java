/*
 * Delivers a stored Result to its DrawableSource: dispatch passes a Success's value to onSuccess
 * and an ErrorResult's throwable to onError. Any other Result, and a null one, throws
 * NoWhenBranchMatchedException before the callback is touched.
 */
package jj;

import image.options.ErrorResult;
import image.options.Result;
import image.options.Success;

import kotlin.NoWhenBranchMatchedException;

public final class ResultDispatcherImpl implements ResultDispatcher {
    private final DrawableSource callback;
    private final Result result;

    public static final class ResultDispatcherImplFactory implements ResultDispatcher.ResultDispatcherFactory {
        /**
         * Every instance equals every other and they share the class hash, so any two factories
         * are interchangeable in equality checks and as map keys.
         */
        public boolean equals(Object other) {
            return other instanceof ResultDispatcherImplFactory;
        }

        @Override
        public ResultDispatcher createInstance(DrawableSource callback, Result result) {
            return new ResultDispatcherImpl(callback, result);
        }

        public int hashCode() {
            return ResultDispatcherImplFactory.class.hashCode();
        }

        public ResultDispatcherImplFactory() {
        }
    }

    public ResultDispatcherImpl(DrawableSource callback, Result result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void dispatch() {
        if (this.result instanceof Success) {
            this.callback.onSuccess(((Success) this.result).getValue());
        } else {
            if (!(this.result instanceof ErrorResult)) {
                throw new NoWhenBranchMatchedException();
            }
            this.callback.onError(((ErrorResult) this.result).getThrowable());
        }
    }
}
