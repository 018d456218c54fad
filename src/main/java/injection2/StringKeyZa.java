/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package injection2;

public abstract class StringKeyZa {
    public static String className = "nf.b1";
}
