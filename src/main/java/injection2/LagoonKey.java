/*
 * Holds one string in a mutable public static field of an abstract, never-instantiated class.
 */
package injection2;

public abstract class LagoonKey {
    public static String className = "ph.j0";
}
