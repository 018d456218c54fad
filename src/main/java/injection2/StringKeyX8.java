/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package injection2;

public abstract class StringKeyX8 {
    public static String className = "qg.u1";
}
