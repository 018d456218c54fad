/*
 * Concrete binding for the profile edit layout. The constructor maps the inflated view tree into a
 * 16-slot array, hands those views to the superclass, clears their binding tags and marks
 * everything dirty. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the object lock and updates only the views
 * tied to the bits that were set. Bit 0x1 belongs to the integer variable and bit 0x2 to the
 * boolean variable. Bit 0x4 marks a full refresh and also drives the fixed hints, animation flags
 * and window settings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;

import adapters.ViewUtils;

@SuppressWarnings("all") 
public class EditProfileBinding extends FragmentUserEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 6 to 15 are views found only
        // by id, while slots 0 to 5 hold the views that carry binding tags and are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.back_button, 7);
        sViewsWithIds.put(R.id.toolbar_title, 8);
        sViewsWithIds.put(R.id.image, 9);
        sViewsWithIds.put(R.id.edit_button, 10);
        sViewsWithIds.put(R.id.input_name, 11);
        sViewsWithIds.put(R.id.input_layout_last_name, 12);
        sViewsWithIds.put(R.id.input_last_name, 13);
        sViewsWithIds.put(R.id.input_username, 14);
        sViewsWithIds.put(R.id.input_bio, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout5;
    @NonNull
    private final ScrollView scrollView;

    public EditProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns an array of 16 entries, one for
        // each index 0 to 15 used in the next constructor. No included layouts are expected, so
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private EditProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (app.hallow.android.ui.LoadingButton) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (app.hallow.android.ui.LoadingButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Sets each of the six tagged views' tags to null now that mapping is finished.
        this.nameLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.bioLayout.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.deleteButton.setTag(null);
        // Tags the root with this binding, so a later bind on the same root can find this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit 0x4 and requests the first
        // rebind, so the fixed setup runs at least once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops bits 0x1 and 0x2. Nothing is lost, because
                // 0x4 & 0x5 and 0x4 & 0x6 are both nonzero, so executeBindings rereads both
                // variables anyway.
                mDirtyFlags = 0x4L;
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
        // Ids 11 and 211 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and stores nothing. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (11 == variableId) {
            setIntegerVariable((java.lang.Integer) variable);
        }
        else if (211 == variableId) {
            setBooleanVariable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntegerVariable(@Nullable Integer integerVariable) {
        this.integerVariable = integerVariable;
        synchronized(this) {
            // The lock keeps this OR from interleaving with the read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setBooleanVariable(@Nullable Boolean booleanVariable) {
        this.booleanVariable = booleanVariable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. A setter that runs during binding
            // therefore sets a fresh bit and requests another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer integerVariable = this.integerVariable;
        java.lang.Boolean booleanVariable = this.booleanVariable;
        // Fallbacks used when a variable is null: 0 for the counter length and false for
        // visibility.
        int integerVariableViewsVisibility = 0;
        boolean booleanVariableViewsVisibility = false;

        // Mask 0x5 covers the integer bit or the full-refresh bit. For example, after only
        // setBooleanVariable the flags are 0x2. Then 0x2 & 0x5 is 0, so the counter is left alone,
        // while 0x2 & 0x6 is 2, so visibility is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            if(integerVariable != null) {
                // read safeUnbox(integerVariable)
                integerVariableViewsVisibility = safeUnbox(integerVariable);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(booleanVariable != null) {
                // read safeUnbox(booleanVariable)
                booleanVariableViewsVisibility = safeUnbox(booleanVariable);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.nameLayout.setCounterMaxLength(integerVariableViewsVisibility);
        }
        // Only a full refresh reapplies these resource hints, each with an asterisk appended,
        // along with the animation and scroll settings. Calls to the plain setters skip this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.phoneLayout.setHint(this.phoneLayout.getResources().getString(R.string.settings_edit_user_input_hint_name) + "*");
            this.bioLayout.setHint(this.bioLayout.getResources().getString(R.string.settings_edit_user_input_hint_username) + "*");
            ViewUtils.setAnimationFlagsEnabled(this.rootLayout5, false, false, true, false, false);
            ViewUtils.setScrollViewEnabled(this.scrollView, true);
            ViewUtils.setAnimationFlags(this.deleteButton, false, false, false, false, true);
            if (getBuildSdkInt() >= 14) {
                this.rootLayout5.setFitsSystemWindows(true);
            }
        }
        // Runs when the boolean bit or the full-refresh bit is set. A null boolean variable hides
        // nothing extra, because it arrives here as false.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewUtils.setVisibleIf(this.bioLayout, booleanVariableViewsVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
