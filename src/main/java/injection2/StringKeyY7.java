/*
 * Holds a single public static string field, mutable because it is not final.
 */
package injection2;

public abstract class StringKeyY7 {
    public static String className = "ze.g2";
}
