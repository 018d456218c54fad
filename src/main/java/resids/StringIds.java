/*
 * Abstract holder of two int compile-time constants, which javac inlines into callers.
 */
package resids;

public abstract class StringIds {
    public static final int firstStringRes = 2131560074;
    public static final int secondStringRes = 2131560083;
}
