/*
 * Holds one int constant that identifies the dialog content view.
 */
package ids;

public abstract class ViewIds {
    public static final int dialogContentId = 2131362297;
}
