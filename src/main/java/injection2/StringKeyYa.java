/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package injection2;

public abstract class StringKeyYa {
    public static String className = "jf.x1";
}
