/*
 * Holds a container, a label, a loading button and a tile layout, plus eleven bound values
 * covering text, counts, flags, an icon resource and an action callback. The constructor only
 * stores the four views; all values start null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class TileButtonBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final LoadingButton loadingButton;
    @NonNull
    public final TileLayout tileLayout;
    protected Boolean enabled;
    protected Boolean selected;
    protected String hint;
    protected String note;
    protected String title;
    protected String subtitle;
    protected Integer count;
    protected String body;
    protected Function0<Unit> onAction;
    /**
     * An Integer rather than an int, so it is null until assigned instead of defaulting to 0.
     */
    protected Integer iconRes;
    protected Boolean visible;

    protected TileButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerLayout, TextView labelText,
            LoadingButton loadingButton, TileLayout tileLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.labelText = labelText;
        this.loadingButton = loadingButton;
        this.tileLayout = tileLayout;
    }
}
