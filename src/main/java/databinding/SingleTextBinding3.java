/*
 * Binds a single text label inside a root layout. setText stores the string, sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. When either bit is set, executeBindings copies
 * the stored text into labelView.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleTextBinding3 extends SingleTextBinding2 {

    private static final ViewDataBinding.IncludedLayouts nullPlaceholder;
    private static final SparseIntArray nullPlaceholderArray;
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public SingleTextBinding3(DataBindingComponent bindingComponent, View view) {
        // Two slots, both found by tag: the root at 0 and the label at 1, with no includes or id
        // lookups.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, nullPlaceholder, nullPlaceholderArray));
    }

    private SingleTextBinding3(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                );
        // invalidateAll at the end of the constructor replaces this with 0x2.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 222 is the same id setText notifies; any other id returns false and leaves text
        // unchanged.
        if (222 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(String text) {
        this.text = text;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textText = null;

        // Mask 0x3 covers both setText and full invalidation. For example, invalidateAll before
        // any setText writes the current text, still null, to labelView.
        if ((dirtyFlags & 0x3L) != 0) {
            textText = text;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, textText);
        }
    }

    static {
        nullPlaceholder = null;
        nullPlaceholderArray = null;
    }
}
