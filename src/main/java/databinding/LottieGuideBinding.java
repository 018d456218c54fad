/*
 * Concrete binding for a layout holding a Lottie animation view and a guideline. The constructor
 * maps a 3-slot view array, passes the animation view and guideline to the superclass, clears the
 * tags and requests a full refresh. There is one dirty bit, 0x1, which invalidateAll sets and
 * executeBindings consumes. On that pass it tints the animation with a resource color and sets
 * animation flags on the root. Within this class no setter or field change sets the bit again, so
 * later passes happen only after another invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

import adapters.LottieAnimationUtils;
import adapters.ViewUtils;

@SuppressWarnings("all") 
public class LottieGuideBinding extends ActivityRouterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is found by id, in slot 2. Slot 0, the root, and slot 1, the
        // animation view, come from binding tags.
        sViewsWithIds.put(R.id.middle_guide, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public LottieGuideBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 entries, for indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LottieGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Both tagged views have their tags set to null after mapping. The root is then tagged
        // with this binding so it can be found again.
        this.lottieView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones initial value with the only bit this class
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only when 0x1 was set: on the first pass, or after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // The color is looked up through the animation view itself, so it is read from that
            // view's resources.
            LottieAnimationUtils.addDynamicColor(this.lottieView, getColorFromResource(this.lottieView, R.color.onColorHighest));
            ViewUtils.setAnimationFlagsEnabled(this.root, false, false, true, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
