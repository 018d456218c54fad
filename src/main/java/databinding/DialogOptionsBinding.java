/*
 * Abstract data-binding base for dialog_options. It holds a header holder, an epoxy recycler view
 * and a content layout, plus a loading flag that a concrete subclass sets. bind(root) delegates to
 * bind(root, null), which asks ViewDataBinding.bind for this layout and casts the result.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class DialogOptionsBinding extends ViewDataBinding {
    public final LinearLayout headerViewHolder;

    public final HallowEpoxyRecyclerView recyclerView;

    public final LinearLayout contentLayout;

    /**
     * Boxed, so until setLoading runs it is null, a third state besides true and false.
     */
    protected Boolean mLoading;

    protected DialogOptionsBinding(Object bindingComponent,
            View root, int localFieldCount, LinearLayout headerViewHolder,
            HallowEpoxyRecyclerView recyclerView, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.headerViewHolder = headerViewHolder;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    public abstract void setLoading(Boolean loading);

    public Boolean getLoading() {
        return mLoading;
    }

    public static DialogOptionsBinding bind(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    /**
     * The layout id picks the generated binding that is built for this root.
     */
    public static DialogOptionsBinding bind(View root, Object bindingComponent) {

        return (DialogOptionsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_options);
    }
}
