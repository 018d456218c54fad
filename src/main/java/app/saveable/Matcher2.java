/*
 * Declares a single predicate that tests any Object and returns a boolean.
 */
package app.saveable;

public interface Matcher2 {
    boolean test(Object value);
}
