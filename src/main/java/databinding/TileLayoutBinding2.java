/*
 * Abstract binding base for a tile with an icon, a container, a loading submit button and a tile
 * layout, plus an action callback, icon and label resource ids, an enabled flag and button text
 * for subclasses to bind.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;

public abstract class TileLayoutBinding2 extends ViewDataBinding {

    public final ImageView iconView;

    public final LinearLayout containerLayout;

    public final LoadingButton submitButton;

    public final TileLayout tileLayout;

    protected kotlin.jvm.functions.Function0 action;

    /**
     * The resource ids are boxed, so either may be null when no value has been set.
     */
    protected Integer iconResId;

    protected Integer labelResId;

    protected Boolean enabled;

    protected String buttonText;

    protected TileLayoutBinding2(Object bindingComponent, View view, int localFieldCount, ImageView iconView, LinearLayout containerLayout, LoadingButton submitButton, TileLayout tileLayout) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.submitButton = submitButton;
        this.tileLayout = tileLayout;
    }
}
