/*
 * Binds a constraint-layout root with three material buttons, a caption text and a button
 * container to three click listeners, two strings and an observable. The listener and string
 * setters store into superclass fields, set bits 0x2 to 0x20 and request a rebind, while
 * invalidateAll sets 0x40. executeBindings attaches each listener to its button and formats both
 * strings into the caption through one string resource, hiding the caption when the first string
 * is null. The observable uses local field slot 0, and onFieldChange routes its changes to
 * onChangeViewModel.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.Observable;
import app.hallow.android.BR;
import app.hallow.android.R;
import com.google.android.material.button.MaterialButton;
import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SubscriptionButtonsBinding extends OptionButtonsBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Places the button container at R.id.subscription_more_buttons in slot 5 of the six, found by
     * id; its tag is not cleared below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_more_buttons, 5);
    }

    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    public SubscriptionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private SubscriptionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot, which onFieldChange handles as
        // id 0.
        super(bindingComponent, root, 1,
            	(MaterialButton) bindings[2],
            	(MaterialButton) bindings[1],
            	(LinearLayout) bindings[5],
            	(TextView) bindings[4],
            	(MaterialButton) bindings[3]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.captionText.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a notification for all properties (BR._all) sets bit 0x1 and reports a change; any
     * other field id returns false.
     */
    private boolean onChangeViewModel(Observable ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((Observable) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((Observable) variable);
        }
        else if (132 == variableId) {
            setOnPrimaryClick((View.OnClickListener) variable);
        }
        else if (243 == variableId) {
            setFirstText((String) variable);
        }
        else if (137 == variableId) {
            setOnSecondaryClick((View.OnClickListener) variable);
        }
        else if (244 == variableId) {
            setSecondText((String) variable);
        }
        else if (155 == variableId) {
            setOnTertiaryClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(Observable ViewModel) {
        // Only stores the observable; unlike the other setters, it sets no dirty bit and requests
        // no rebind.
        this.onboardingHandler = ViewModel;
    }
    /**
     * This listener ends up on firstButton, the secondary one on secondButton and the tertiary one
     * on thirdButton.
     */
    public void setOnPrimaryClick(View.OnClickListener OnPrimaryClick) {
        this.secondClickListener = OnPrimaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public void setOnSecondaryClick(View.OnClickListener OnSecondaryClick) {
        this.firstClickListener = OnSecondaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    public void setOnTertiaryClick(View.OnClickListener OnTertiaryClick) {
        this.thirdClickListener = OnTertiaryClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public void setFirstText(String FirstText) {
        this.firstLabel = FirstText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }
    public void setSecondText(String SecondText) {
        this.secondLabel = SecondText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters called during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener value = this.secondClickListener;
        String value2 = this.firstLabel;
        View.OnClickListener value3 = this.firstClickListener;
        String value4 = this.secondLabel;
        View.OnClickListener value5 = this.thirdClickListener;
        boolean valValueNull = false;
        String captionString = null;
        // Mask 0x54 means either string changed or a full rebind. The caption is always rebuilt
        // from both current strings, so changing one still formats with the other.
        if ((dirtyFlags & 0x54L) != 0) {
            // The null test counts only under 0x44 (first string or full rebind). Example:
            // setSecondText alone gives 0x10, so the caption text is rebuilt but its visibility
            // stays as it was.
            valValueNull = (dirtyFlags & 0x44L) != 0 && value2 == null;
            captionString = captionText.getResources().getString(R.string.subscription_terms_variable_v2, value2, value4);
        }
        // Each listener block has its own mask (0x42, 0x48, 0x60), so setting one listener rebinds
        // only its own button.
        if ((dirtyFlags & 0x42L) != 0) {
                this.firstButton.setOnClickListener(value);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                this.secondButton.setOnClickListener(value3);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                ViewUtils.setGoneIf(this.captionText, valValueNull);
        }
        if ((dirtyFlags & 0x54L) != 0) {
                TextViewBindingAdapter.setText(this.captionText, captionString);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                this.thirdButton.setOnClickListener(value5);
        }
    }
}
