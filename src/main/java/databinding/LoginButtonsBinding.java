/*
 * Binds a dual-button login layout. The constructor collects the layout's views into six slots
 * with mapBindings, passes four of them to the parent and keeps the root and the inner linear
 * layout. Only one dirty bit exists, 4, set by invalidateAll. executeBindings uses it to apply
 * fixed animation and flag settings once per full rebind. The two text setters only store labels
 * in parent fields; they set no dirty bit and request no rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;
import app.hallow.android.R;

public class LoginButtonsBinding extends DualButtonBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Views located by id rather than by a binding tag; the login button goes to slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_button, 5);
    }
    private final ConstraintLayout rootLayout;
    private final LinearLayout containerLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 4, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public LoginButtonsBinding(DataBindingComponent bindingComponent, View view) {
        // 6 is the slot count: the root, four views reached by tag and the login button found by
        // id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, sViewsWithIds));
    }

    private LoginButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (MaterialButton) bindings[5], (ImageButton) bindings[4], (MaterialButton) bindings[3]);
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on the views.
        this.buttonContainer.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing them, marking the one full-rebind bit before
            // asking for a new binding pass.
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true only for the two ids handled here; for any other id it returns false.
        if (80 == variableId) {
            this.setSecondaryText((String) object);
            return true;
        } else if (22 == variableId) {
            this.setPrimaryText((String) object);
            return true;
        }

        return false;
    }

    public void setPrimaryText(String primaryText) {
        // Stores the value in the parent's field without setting a dirty bit or requesting a
        // rebind.
        this.primaryLabel = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryLabel = secondaryText;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            // Reads and clears the flags under the same lock the setters use, so a bit set during
            // this pass waits for the next pass.
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs only after invalidateAll. The values are constants, so a pass without this bit
        // changes nothing.
        if ((dirty & 4L) != 0L) {
            ViewUtils.setFlag(this.buttonContainer, true);
            ViewUtils.setAnimationFlagsEnabled(this.containerLayout, false, false, false, false, true);
            ViewUtils.setAnimationFlags(this.closeButton, false, false, true, false, false);
            ViewUtils.setAnimationFlags(this.secondaryButton, false, false, true, false, false);
        }

    }
}
