/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package injection2;

public abstract class StringKeyWa {
    public static String className = "ye.w0";
}
