/*
 * Binds an icon, a click callback and a text to a button row. The image button shows the icon and
 * carries the text as its content description, and a title view shows the same text. Each setter
 * stores its value in a field inherited from IconButtonBinding, sets one dirty bit and asks for a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views whose bits are set. Taps on the button and on the root layout both reach onClicked through
 * ClickListener.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class ImageButtonBinding extends IconButtonBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    /**
     * Bits: 0x1 icon, 0x2 click callback, 0x4 description, 0x8 full rebind. The field starts with
     * all bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1L;

    public ImageButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views; the casts below expect the root layout at index 0, the
        // image button at 1 and the title at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }
    private ImageButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            );
        // The tags on the bound views are cleared after mapping, and setRootTag then records this
        // binding on the root view.
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new listeners.ClickListener(this, 2);
        mCallback4 = new listeners.ClickListener(this, 1);
        // Forces the first executeBindings to apply every binding, including the click listeners,
        // which only the 0x8 bit installs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial full-rebind bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 57, 105 and 222 route to the three setters, and any other id returns false. A value
        // of the wrong type fails its cast with ClassCastException.
        if (57 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (105 == variableId) {
            setOnClick((Function0<Unit>) variable);
        }
        else if (222 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The icon
     */

    public void setIcon(@Nullable Drawable model) {
        this.icon = model;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to swap the flags, so a
            // change made during a rebind is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Click listener for the button
     */

    public void setOnClick(@Nullable Function0<Unit> model) {
        this.viewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Text description of the view
     */

    public void setDescription(@Nullable String text) {
        this.label = text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // Both cases read the same viewModel field, so a tap on the button or on the root runs the
        // same callback. A null callback makes the tap do nothing.
        switch(sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;
                Function0<Unit> viewModel = this.viewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.invoke();
                }
                break;
            }
            case 2: {
                // onClick
                Function0<Unit> onClick = viewModel;
                // onClick != null
                boolean onClickJavaLangObjectNull = false;



                onClickJavaLangObjectNull = (onClick) != (null);
                if (onClickJavaLangObjectNull) {


                    onClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets setters that run at the same time add bits
            // that the next pass will see.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // icon
        Drawable icon = this.icon;
        // label
        String label = this.label;

        // Mask 0xc covers the description bit 0x4 and the full-rebind bit 0x8. For example, flags
        // 0x4 give 0x4 & 0xc = 0x4 and the text is updated, while flags 0x1 skip this block. On
        // first bind a description that was never set is applied as null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (getBuildSdkInt() >= 4) {

                this.backButton.setContentDescription(label);
            }
            TextViewBindingAdapter.setText(this.titleView, label);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback3);
            this.rootLayout.setOnClickListener(mCallback4);
        }
        // Mask 0x9 means the icon bit 0x1 or a full rebind. A call to setDescription alone (0x4)
        // leaves the drawable untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, icon);
        }
    }


}
