/*
 * Provides a static method that deliberately does nothing.
 */
package adapters;

public abstract class NoOp {
    public static final void noop() {
    }
}
