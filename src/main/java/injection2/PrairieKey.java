/*
 * Holds one string in a mutable public static field of an abstract, never-instantiated class.
 */
package injection2;

public abstract class PrairieKey {
    public static String className = "qh.y";
}
