/*
 * Holds a single public static string field, mutable because it is not final.
 */
package injection2;

public abstract class StringKeyX7 {
    public static String className = "we.r3";
}
