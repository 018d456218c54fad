/*
 * Binds a LinearLayout row holding one ImageView to six Integer variables: gravity, an icon
 * resource and four margins. Each setter stores into an inherited value field and sets one bit
 * (bottom 0x1, gravity 0x2, top 0x4, left 0x8, right 0x10, icon 0x20). 0x40 marks a full rebind
 * from invalidateAll. executeBindings clears the bits under the lock, then applies gravity, the
 * four-sided padding call and the icon only for the groups whose bits are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;

@SuppressWarnings("unchecked")
public class IconRowBinding extends IntegerValuesBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final ImageView icon;

    private long dirtyFlags = -1;

    public IconRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IconRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch casts to Integer, so a value of another type throws ClassCastException; an
        // unknown id returns false and changes nothing.
        if (164 == variableId) {
            setBottomMargin((Integer) variable);
        }
        else if (48 == variableId) {
            setGravity((Integer) variable);
        }
        else if (163 == variableId) {
            setTopMargin((Integer) variable);
        }
        else if (162 == variableId) {
            setLeftMargin((Integer) variable);
        }
        else if (165 == variableId) {
            setRightMargin((Integer) variable);
        }
        else if (60 == variableId) {
            setIconResource((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Gravity is kept in valueTwo. Only these setters fix which setter fills which of valueOne to
     * valueSix, so executeBindings must read the same fields.
     */
    public void setGravity(@Nullable Integer Gravity) {
        this.valueTwo = Gravity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setIconResource(@Nullable Integer IconResource) {
        this.valueOne = IconResource;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setLeftMargin(@Nullable Integer LeftMargin) {
        this.valueSix = LeftMargin;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    public void setTopMargin(@Nullable Integer TopMargin) {
        this.valueFive = TopMargin;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public void setBottomMargin(@Nullable Integer BottomMargin) {
        this.valueThree = BottomMargin;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    public void setRightMargin(@Nullable Integer RightMargin) {
        this.valueFour = RightMargin;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(165);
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
        Integer valueThree = this.valueThree;
        Integer valueTwo = this.valueTwo;
        Integer valueFive = this.valueFive;
        Integer valueSix = this.valueSix;
        Integer valueFour = this.valueFour;
        Integer valueOne = this.valueOne;
        int iconValueOnePrimitive = 0;
        int valueTwoPrimitive = 0;

        // safeUnbox turns a null Integer into 0, so a cleared gravity reaches setGravity as 0 and
        // a cleared icon reaches setImageResourceIfValid as 0.
        if ((dirtyFlags & 0x42L) != 0) {
            // read valueTwo
            valueTwoPrimitive = ViewDataBinding.safeUnbox(valueTwo);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // read valueOne
            iconValueOnePrimitive = ViewDataBinding.safeUnbox(valueOne);
        }

        if ((dirtyFlags & 0x42L) != 0) {
            this.root.setGravity(valueTwoPrimitive);
        }
        // 0x5d is 0x40 plus the four margin bits 0x1, 0x4, 0x8 and 0x10, so changing any one side
        // re-sends all four. For example, setTopMargin(8) gives a snapshot of 0x4; 0x5d & 0x4 is
        // nonzero, while the gravity (0x42) and icon (0x60) branches are skipped.
        if ((dirtyFlags & 0x5dL) != 0) {
            // Arguments go in the order bottom (valueThree), right (valueFour), top (valueFive),
            // left (valueSix), as the setters store them. They are passed boxed, so null sides
            // reach the helper unchanged.
            ViewUtils.setPaddingOrDefault(this.root, valueThree, valueFour, valueFive, valueSix);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ImageViewExtensionsKt.setImageResourceIfValid(this.icon, iconValueOnePrimitive);
        }
    }
}
