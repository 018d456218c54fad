package databinding;

import android.view.View;

import app.hallow.android.R;
import adapters.ImageViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

/**
 * Binds a sub-option row. Dirty bits: 0x1 selected, 0x2 onClick, 0x4 text, 0x8 label, 0x10 full
 * rebind.
 */
public class SubOptionBinding extends ImageTextBinding implements ClickListener.Handler2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    private final android.view.View.OnClickListener mCallback;
    // 0x1: selected, 0x2: onClick, 0x4: text, 0x8: label, 0x10: bindings that do not depend on variables
    private long mDirtyFlags = -1;

    public SubOptionBinding(androidx.databinding.DataBindingComponent dataBindingComponent, android.view.View root) {
        // Index 0 is the container, 1 subtitleView, 2 titleView and 3 image.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SubOptionBinding(androidx.databinding.DataBindingComponent dataBindingComponent, android.view.View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.image.setTag(null);
        this.titleView.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new listeners.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10. Every mask in executeBindings includes 0x10, so this rebinds all views.
            mDirtyFlags = 16;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (74 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (143 == variableId) {
            setOnClick((Function0<Unit>) variable);
        }
        else if (228 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(java.lang.Boolean Selected) {
        // Selected is stored in the field enabled. executeBindings reads it from there.
        this.enabled = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is never tested in executeBindings. The click handler reads onClick when the click
     * happens.
     */
    public void setOnClick(Function0<Unit> OnClick) {
        this.onClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public void setText(java.lang.String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only one listener is created, with id 1, so sourceId is not checked.
     */
    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // onClick
        Function0<Unit> onClick = this.onClick;



        if (onClick != null) {
            onClick.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so changes made during the bind wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = enabled;
        java.lang.String text = this.text;
        java.lang.String label = this.label;
        android.graphics.drawable.Drawable selectedImageNum1 = null;

        // safeUnbox turns a null selected into false, so null shows the unselected drawable.
        if ((dirtyFlags & 0x11L) != 0) {
                // read safeUnbox(selected)
                boolean selectedSelected = safeUnbox(selected);
            if((dirtyFlags & 0x11L) != 0) {
                if(selectedSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read selected ? R.drawable.ic_sub_option_selected : R.drawable.ic_sub_option_unselected
                selectedImageNum1 = selectedSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_sub_option_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_sub_option_unselected);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ImageViewExtensionsKt.loadImageUri(this.image, null, selectedImageNum1);
        }
        // Mask 0x18 means label changed or a full rebind. Label goes to titleView.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, label);
        }
        // Mask 0x14 means text changed or a full rebind. Text fills subtitleView and is also the
        // container's content description, so both stay in step.
        if ((dirtyFlags & 0x14L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.mContainer.setContentDescription(text);
            }
            TextViewBindingAdapter.setText(this.subtitleView, text);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mContainer.setOnClickListener(mCallback);
        }
    }
}
