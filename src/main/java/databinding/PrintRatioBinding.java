/*
 * Concrete binding that maps a print item layout onto the IlloPrintItemBinding fields and applies
 * three variables (color, label, illoPrint) to the rightImage view. Each setter stores its value,
 * sets its dirty bit under the object lock and asks for a rebind. executeBindings takes a snapshot
 * of the bits, clears them and updates only the view properties that depend on changed variables.
 * A fourth bit stands for every variable and is what the constructor's invalidateAll sets, so the
 * first pass applies all three.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import adapters.ConstraintLayoutExtensionsKt;
import adapters.ImageViewExtensionsKt;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.IlloPrint;

public class PrintRatioBinding extends IlloPrintItemBinding {
    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the guideline and frame ids to slots 2 and 3 of the bindings array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.frame, 3);
    }

    private final ConstraintLayout mRootLayout;

    public PrintRatioBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings allocates four slots: slot 0 is the root, slots 2 and 3 come from the id
        // map, and slot 1 is taken from the layout's binding tags.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrintRatioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class no observable local fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Guideline) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing tags that data binding placed on these views keeps them from being read later
        // as binding tags.
        this.mRootLayout.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        // Sets the "all" bit so the first executeBindings applies every variable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field with the "all" bit alone, replacing the all-ones start
                // value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false without throwing, letting the caller know this layout has no
        // such variable.
        if (59 == variableId) {
            setColor((Integer) variable);
        }
        else if (61 == variableId) {
            setLabel((String) variable);
        }
        else if (215 == variableId) {
            setIlloPrint((IlloPrint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(Integer Color) {
        // Writes the inherited colorResId field; only the 0x1 bit marks it, so only
        // color-dependent views are rebound.
        this.colorResId = Color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for this variable.
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setLabel(String Label) {
        // Stored in the inherited text field, which executeBindings later reads as imageUrl.
        this.text = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIlloPrint(IlloPrint IlloPrint) {
        // Sets bit 0x4, which feeds the dimension-ratio update only.
        this.illoPrint = IlloPrint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(215);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter running during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorResId = this.colorResId;
        int colorResIdValue = 0;
        java.lang.String imageUrl = this.text;
        app.hallow.android.models.IlloPrint illoPrint = this.illoPrint;
        java.lang.String ratio = null;

        // 0x9 is the color bit 0x1 or the all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {



                // read ViewDataBinding.safeUnbox(colorResId)
                colorResIdValue = ViewDataBinding.safeUnbox(colorResId);
        }
        // 0xc is the illoPrint bit 0x4 or the all bit 0x8; with a null illoPrint, ratio stays
        // null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (illoPrint != null) {
                    // read illoPrint.ratio
                    ratio = illoPrint.getRatio();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Receives null when illoPrint is null, as traced above.
            ConstraintLayoutExtensionsKt.setDimensionRatio(this.rightImage, ratio);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The same unboxed value goes to both the vertical and the horizontal constraint
            // calls.
            ConstraintLayoutExtensionsKt.setVerticalConstraintTarget(this.rightImage, colorResIdValue);
            ConstraintLayoutExtensionsKt.setHorizontalConstraintTarget(this.rightImage, colorResIdValue);
        }
        // 0xa is the label bit 0x2 or the all bit 0x8; for example, setLabel alone after the first
        // pass leaves 0x2, so only this block runs.
        if ((dirtyFlags & 0xaL) != 0) {

            ImageViewExtensionsKt.loadImageUrl(this.rightImage, imageUrl, null);
        }
    }
    /**
     * Starts as all ones until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): color
        flag 1 (0x2L): label
        flag 2 (0x4L): illoPrint
        flag 3 (0x8L): all
    flag mapping end*/
}
