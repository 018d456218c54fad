/*
 * Result type with a value, split into a failed form that carries an error and a message and a
 * value form that carries data.
 */
package app.result;

public interface Outcome {
    Object getValue();
    public abstract class FailedOutcome implements Outcome {

        public abstract Throwable getError();

        public abstract String getMessage();
    }

    public abstract class ValueOutcome implements Outcome {
        public abstract Object getData();
    }
}
