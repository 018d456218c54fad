/*
 * Concrete binding that shows an Integer count as text inside a card. setCount stores the value,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the flags under
 * the lock and writes the string form to countText. Bit 0x2 is set only by invalidateAll and
 * forces a refresh, and a null count is shown as "0" through safeUnbox.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CountCardBinding extends IntegerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final CardView cardView;

    /**
     * Bit 0x1 marks a new count and 0x2 a full invalidation. The initial -1 is replaced by the
     * invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1L;

    private final TextView countText;

    /**
     * Maps the two tagged views, the card at index 0 and the text at index 1, into an array before
     * delegating to the private constructor.
     */
    public CountCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 242 is the count. Any other id returns false to report that it was not
        // handled.
        if (242 == variableId) {
            setCount((Integer)variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCount(Integer count) {
        this.count = count;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(242);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer count = this.count;

        String countString = null;

        // Mask 0x3 covers both the count bit and the invalidate-all bit, so either one updates the
        // text. For example, after setCount(5) the flags are 0x1 and the text becomes "5".
        long countDirtyFlags = dirtyFlags & 0x3L;
        if (countDirtyFlags != 0) {
            countString = Integer.toString(ViewDataBinding.safeUnbox(count));
        }
        if (countDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.countText, countString);
        }
    }
    private CountCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.countText = (TextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
