/*
 * Binds a title and description layout without pushing any values: executeBindings only clears the
 * dirty flag that invalidateAll sets. The views therefore keep whatever text the layout or other
 * code gives them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

public class TitleDescriptionBinding extends TextPairBinding {

    private static final ViewDataBinding.IncludedLayouts nullPlaceholder;
    private static final SparseIntArray nullPlaceholderArray;
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public TitleDescriptionBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root at 0 is found by tag, and the title and description views at 1 and
        // 2 come from the id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, nullPlaceholder, nullPlaceholderArray));
    }

    private TitleDescriptionBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // Slot 2, the description view, is passed before slot 1, the title view.
        super(bindingComponent, view, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id, stores nothing and always reports success.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings report false after
        // the first pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        nullPlaceholder = null;
        nullPlaceholderArray = new SparseIntArray();
        nullPlaceholderArray.put(R.id.title, 1);
        nullPlaceholderArray.put(R.id.description, 2);
    }
}
