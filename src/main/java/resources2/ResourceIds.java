/*
 * Holds one compile-time int constant, so javac inlines it into callers.
 */
package resources2;

public abstract class ResourceIds {
    public static final int resourceId = 2131362298;
}
