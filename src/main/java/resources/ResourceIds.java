/*
 * Static integer constants: NONE set to zero and a one-entry ATTRS array.
 */
package resources;

public abstract class ResourceIds {
    public static final int NONE = 0;
    public static final int[] ATTRS = new int[]{16842948};
}
