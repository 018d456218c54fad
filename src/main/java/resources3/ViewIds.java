/*
 * Exposes one view id constant copied from the app's resource ids.
 */
package resources3;

public abstract class ViewIds {
    public static final int viewId = app.hallow.android.R.id.exo_position;
}
