/*
 * Rethrows an abort exception unless its value is the given owner, compared by reference.
 */
package flow.internal;

public abstract class AbortFlowUtils {

    public static final void rethrowIfForeign(AbortFlowException exception, Object owner) {

        if (exception.value != owner) {

            throw exception;

        }

    }

}
