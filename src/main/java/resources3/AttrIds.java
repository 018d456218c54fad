/*
 * Holds three single-attribute arrays, each paired with index 0, the position of its only entry.
 */
package resources3;

public abstract class AttrIds {

    public static final int[] attrsA = new int[] {android.R.attr.name};
    public static final int indexB = 0;

    public static final int[] attrsC = new int[] {android.R.attr.name};
    public static final int indexD = 0;

    public static final int[] attrsE = new int[] {2130969109};
    public static final int indexF = 0;
}
