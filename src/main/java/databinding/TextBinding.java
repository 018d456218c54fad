/*
 * Binds a formatted text and five integers to one text view. Each setter stores its value in a
 * base class field, ORs its own dirty bit and requests a rebind. executeBindings then sets the
 * text and passes the unboxed total to setTextGravity. It passes the other four integers to
 * ViewUtils.setPaddingOrDefault. Bit 0x40, set only by invalidateAll, forces all three steps on
 * the first pass.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextBinding extends SpannableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    /**
     * The bits are 0x1 current value, 0x2 total, 0x4 start value, 0x8 page index, 0x10 badge
     * count, 0x20 formatted text and 0x40 full invalidate.
     */
    private long dirtyFlags = -1L;

    public TextBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot because the root view itself is the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The boxed integers are cast without unboxing, so a null stays null here. Any other id
        // returns false.
        if (164 == variableId) {
            setCurrentValue((Integer) variable);
        }
        else if (48 == variableId) {
            setTotal((Integer) variable);
        }
        else if (163 == variableId) {
            setStartValue((Integer) variable);
        }
        else if (162 == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (165 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (222 == variableId) {
            setFormattedText((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotal(Integer Total) {
        // Setter names differ from the fields they fill. Total goes to colorOne, current value to
        // colorTwo, badge count to colorThree, start value to colorFour and page index to
        // colorFive.
        this.colorOne = Total;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setPageIndex(Integer PageIndex) {
        this.colorFive = PageIndex;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setStartValue(Integer StartValue) {
        this.colorFour = StartValue;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setCurrentValue(Integer CurrentValue) {
        this.colorTwo = CurrentValue;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setBadgeCount(Integer BadgeCount) {
        this.colorThree = BadgeCount;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }
    public void setFormattedText(SpannableStringBuilder FormattedText) {
        this.spannableText = FormattedText;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer currentValue = this.colorTwo;
        Integer total = this.colorOne;
        Integer startValue = this.colorFour;
        Integer pageIndex = this.colorFive;
        Integer badgeCount = this.colorThree;
        SpannableStringBuilder formattedText = this.spannableText;
        int totalValue = 0;

        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns a null total into 0, so setTextGravity always receives an int.
            totalValue = ViewDataBinding.safeUnbox(total);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // 0x60 is the text bit 0x20 plus 0x40.
            TextViewBindingAdapter.setText(this.textView, formattedText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewExtensionsKt.setTextGravity(this.textView, totalValue);
        }
        // 0x5d is 0x1 + 0x4 + 0x8 + 0x10 + 0x40, meaning any of the four padding inputs or a full
        // invalidate. The arguments go in the order current value, badge count, start value, page
        // index, and any of them may be null.
        if ((dirtyFlags & 0x5dL) != 0) {
            ViewUtils.setPaddingOrDefault(this.textView, currentValue, badgeCount, startValue, pageIndex);
        }
    }
}
