/*
 * Binds a title string, a Boolean enabled state and a click listener onto a row holding a text
 * view and a MaterialButton. Bit 0x1 is the listener, 0x2 enabled, 0x4 title and 0x8 the full
 * invalidate. executeBindings writes only the view tied to each raised bit: the title goes into
 * leftText, the negated enabled value into setGoneIf for actionButton, and the listener onto
 * actionButton.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleButtonBinding2 extends ButtonTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull

    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // titleView is found by id into slot 3 and passed to the superclass without any binding
        // expression.
        sViewsWithIds.put(app.hallow.android.R.id.titleView, 3);
    }

    public TitleButtonBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the ConstraintLayout root at 0, leftText at 1, the MaterialButton at 2 and
        // the id-only titleView at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (MaterialButton) bindings[2]
                , (TextView) bindings[3]
        );
        this.leftText.setTag(null);
        this.actionButton.setTag(null);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);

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
            // 0x8 is above the three variable bits, so the first pass writes the title, the
            // visibility and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
            boolean setVariableSet = false;
        // Id 98 takes the listener, 197 the enabled Boolean and 13 the title. Any other id returns
        // false.
        if (98 == variableId) {
            setClickListener((View.OnClickListener) value);
            setVariableSet = true;
        } else if (197 == variableId) {
            setEnabled((Boolean) value);
            setVariableSet = true;
        } else if (13 == variableId) {
            setTitle((String) value);
            setVariableSet = true;
        }
        return setVariableSet;
    }

    public void setTitle(@Nullable String title) {
        // Stored in the inherited buttonText field, which executeBindings writes into leftText.
        this.buttonText = title;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    public void setEnabled(@Nullable Boolean enabled) {
        // Stored as a nullable Boolean; executeBindings treats null the same as false.
        this.enabledState = enabled;

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean containerNotificationIsVisible = false;
        View.OnClickListener clickListener = this.clickListener;
        Boolean enabledState = this.enabledState;
        String title = this.buttonText;

            // Worked example: enabled null unboxes to false, is negated to true, and that true
            // reaches setGoneIf. An enabled value of true gives false.
            if ((dirtyFlags & 0xaL) != 0) {
                // read !enabled
                containerNotificationIsVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(enabledState)));
            }

        // 0xc means a title change or a full invalidate; a null title clears the text.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.leftText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewUtils.setGoneIf(this.actionButton, containerNotificationIsVisible);
        }
        // The listener is attached on its own change or a full invalidate, and a null listener is
        // passed straight through to setOnClickListener.
        if ((dirtyFlags & 0x9L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
        }
    }
}
