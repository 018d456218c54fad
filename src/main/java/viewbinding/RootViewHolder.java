/*
 * Anything that exposes a single root Android View through getRoot.
 */
package viewbinding;

import android.view.View;

public abstract interface RootViewHolder {

    public abstract View getRoot();

}
