/*
 * Abstract data-binding base for a tile row. It stores four views, a root LinearLayout, a
 * LoadingButton, an ImageView and a TileLayout, plus variables for margins, an image url, an
 * active flag, a step and a button callback. It declares no setters or bind helpers, so subclasses
 * assign the variables.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.lansavex.DefaultLansaVexStep;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;

public abstract class TileLayoutBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final LoadingButton button;

    public final ImageView imageView;

    public final TileLayout tileLayout;

    /**
     * These boxed values, along with mImageUrl, mActive, step and mOnButtonClick, all start null. Subclasses
     * must cope with any of them being unset.
     */
    protected Integer mTopMargin;

    protected Integer mBottomMargin;

    protected String mImageUrl;

    protected Boolean mActive;

    protected DefaultLansaVexStep mStep;

    /**
     * A raw Function1, so the compiler checks neither the argument type nor the result of the
     * button callback.
     */
    protected kotlin.jvm.functions.Function1 mOnButtonClick;

    /**
     * The four views have four different types, so arguments passed in the wrong order fail to
     * compile rather than binding the wrong view.
     */
    protected TileLayoutBinding(Object bindingComponent, View root,
            int localFieldCount, LinearLayout rootLayout, LoadingButton button, ImageView imageView,
            TileLayout tileLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.button = button;
        this.imageView = imageView;
        this.tileLayout = tileLayout;
    }
}
