/*
 * Binds a constraint-layout root holding a message text view and a material action button to two
 * strings, a click callback and a loading Boolean. Each setter stores into a superclass field,
 * sets one dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and updates only the views those bits affect. Button visibility comes from both strings
 * and the Boolean, and clicks reach whatever handler is stored at click time through one
 * ClickListener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import adapters.ViewUtils;
import listeners.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonBinding extends MaterialButtonTextBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. Bits
     * 0x1 to 0x8 mark the four setters, 0x10 marks a full rebind, and 0x20 to 0x100 are scratch
     * bits set during executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mRoot;

    private final View.OnClickListener mCallback;

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, 
            	(MaterialButton) bindings[2],
            	(TextView) bindings[1]);
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Attached to the action button only on a full rebind (bit 0x10), so swapping the handler
        // later needs no new listener.
        this.mCallback = new ClickListener(this, 1);
        invalidateAll();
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setTitle((String) variable);
        }
        else if (95 == variableId) {
            setOnClick((kotlin.jvm.functions.Function0) variable);
        }
        else if (228 == variableId) {
            setSubtitle((String) variable);
        }
        else if (194 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores into subtitleText, which executeBindings puts on the action button and tests for null
     * to hide it.
     */
    public void setTitle(String Title) {
        this.subtitleText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in no mask of executeBindings, so no view is touched; onClicked picks up the new
     * handler on the next click.
     */
    public void setOnClick(kotlin.jvm.functions.Function0 OnClick) {
        this.clickHandler = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    public void setLoading(Boolean Loading) {
        this.isEnabled = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        kotlin.jvm.functions.Function0 clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.invoke();
        }
    }

    public void setSubtitle(String Subtitle) {
        this.titleText = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called during this pass marks bits for
        // the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitleText = this.subtitleText;
        String titleText = this.titleText;
        Boolean isEnabled = this.isEnabled;
        boolean titleTextNull;
        // Mask 0x1d covers a change of either string, the Boolean, or a full rebind, since all of
        // them can change the button's visibility.
        if ((dirtyFlags & 0x1dL) != 0) {
            titleTextNull = titleText == null;
            if (titleTextNull) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        else {
            titleTextNull = false;
        }
        boolean titleTextNullOrNotIsEnabled;
        if ((dirtyFlags & 0x80L) != 0) {
            // A null Boolean unboxes to false, so the negation is true and the button is hidden.
            titleTextNullOrNotIsEnabled = !ViewDataBinding.safeUnbox(isEnabled);
        }
        else {
            titleTextNullOrNotIsEnabled = false;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            if (titleTextNull) {
                titleTextNullOrNotIsEnabled = true;
            }
            if (titleTextNullOrNotIsEnabled) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        else {
            titleTextNullOrNotIsEnabled = false;
        }
        boolean subtitleTextNull = (dirtyFlags & 0x20L) != 0 && subtitleText == null;
        // The action button is hidden without a message, without a label or when disabled
        boolean actionButtonGone = false;
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: titleText "Hi", isEnabled true and subtitleText "Go" set 0x80 then 0x20, so
            // subtitleTextNull is false and the button shows. With isEnabled false, the 0x40 path
            // hides it without looking at subtitleText.
            actionButtonGone = titleTextNullOrNotIsEnabled ? true : subtitleTextNull;
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                ViewUtils.setGoneIf(this.actionButton, actionButtonGone);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                this.actionButton.setText(subtitleText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                this.actionButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Runs only for a titleText change or a full rebind (mask 0x14); titleTextNull is
                // already computed, because 0x14 lies inside 0x1d.
                ViewUtils.setGoneIf(this.messageText, titleTextNull);
                TextViewBindingAdapter.setText(this.messageText, titleText);
        }
    }
}
