/*
 * Exposes one public, non-final static string that any code may reassign.
 */
package injection2;

public abstract class StringKeyXa {
    public static String className = "nh.d0";
}
