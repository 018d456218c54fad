/*
 * Holds a single public static string field, mutable because it is not final.
 */
package injection2;

public abstract class StringKeyW9 {
    public static String className = "gh.v2";
}
