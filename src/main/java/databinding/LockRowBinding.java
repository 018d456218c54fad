/*
 * Binds a row that shows a label, a fading overlay and a status icon, with a click action on the
 * whole row. Each of the four setters stores one value in a field inherited from TitleBinding and
 * sets one dirty bit: setActive sets 0x1 (isLoading), setOnAction 0x2, setSelected 0x4 (isEnabled)
 * and setLabel 0x8 (title). 0x10 is the full rebind. executeBindings unboxes the two Booleans,
 * derives the icon's visibility and drawable, and writes only the views whose bits are set.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.ImageViewExtensionsKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LockRowBinding extends TitleBinding implements ClickListener.Handler2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View overlayView;
    @NonNull
    private final TextView labelView;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    private long dirtyFlags = -1L;

    public LockRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The casts expect the root layout at index 0, the overlay at 1, the label at 2 and the
        // status image (closeButton) at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private LockRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (View) bindings[1];
        this.overlayView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new listeners.ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10, the full-rebind bit, which alone installs the root's click listener and
            // corner setting.
            dirtyFlags = 16;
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
        // Ids 74, 152, 72 and 222 route to setActive, setOnAction, setSelected and setLabel. Any
        // other id returns false, and a wrong value type throws ClassCastException.
        if (74 == variableId) {
            setActive((Boolean) variable);
        }
        else if (152 == variableId) {
            setOnAction((Function0<Unit>) variable);
        }
        else if (72 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (222 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable Boolean model) {
        // executeBindings reads this isEnabled value to choose the icon drawable and as the
        // fallback for its visibility.
        this.isEnabled = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setActive(@Nullable Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Click listener
     */

    public void setOnAction(@Nullable Function0<Unit> model) {
        this.viewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        // onAction
        Function0<Unit> onAction = viewModel;
        // onAction != null
        boolean onActionJavaLangObjectNull = false;



        onActionJavaLangObjectNull = (onAction) != (null);
        // A null action makes the click a no-op.
        if (onActionJavaLangObjectNull) {


            onAction.invoke();
        }
    }

    /**
     * Text label
     */

    public void setLabel(@Nullable String text) {
        this.title = text;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model
        Boolean model = this.isLoading;
        // model
        Boolean model1 = this.isEnabled;
        // model
        String model2 = this.title;
        // close button shown while loading or enabled
        boolean closeButtonVisible = false;
        boolean modelUnbox;

        // Mask 0x15 means isLoading 0x1, isEnabled 0x4 or a full rebind 0x10, which are the inputs
        // of the icon's visibility. The branch bits 0x100 (true) and 0x80 (false) live only on
        // this local copy and steer the steps below.
        if ((dirtyFlags & 0x15L) != 0) {
                modelUnbox = ViewDataBinding.safeUnbox(model);
                if ((dirtyFlags & 0x15L) != 0) {
                        if (modelUnbox) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
        }
        else {
                modelUnbox = false;
        }
        boolean model1Unbox;
        // state_drawable
        Drawable stateDrawable;
        // Mask 0x14 means isEnabled or a full rebind. A true isEnabled selects the lock drawable,
        // while false or null selects the check drawable; both are resolved against the image
        // view's context.
        if ((dirtyFlags & 0x14L) != 0) {
                model1Unbox = ViewDataBinding.safeUnbox(model1);
                if ((dirtyFlags & 0x14L) != 0) {
                        if (model1Unbox) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                if (model1Unbox) {
                    stateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.ic_lock_inline);
                }
                else {
                    stateDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(closeButton.getContext(), R.drawable.ic_check);
                }
        }
        else {
                stateDrawable = null;
                model1Unbox = false;
        }
        // When isLoading was false, isEnabled is unboxed again so that visibility can fall back to
        // it even if 0x14 was clear. Example: flags 0x1 with isLoading false and isEnabled true
        // skip the block above (model1Unbox false), this block reads true, and the icon becomes
        // visible.
        if ((dirtyFlags & 0x80L) != 0) {
                model1Unbox = ViewDataBinding.safeUnbox(model1);
                if ((dirtyFlags & 0x14L) != 0) {
                        if (model1Unbox) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // Visibility is isLoading OR isEnabled: a true isLoading shows the icon whatever
                // isEnabled is, and isLoading false with isEnabled null gives false.
                closeButtonVisible = modelUnbox ? true : model1Unbox;
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewUtils.setFadeVisible(this.closeButton, closeButtonVisible);
        }
        // The drawable is only passed on when isEnabled changes or on a full rebind, so changes to
        // the label or the action never reload the icon.
        if ((dirtyFlags & 0x14L) != 0) {
            ImageViewExtensionsKt.loadImageUri(this.closeButton, null, stateDrawable);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a full rebind: the large corner radius in pixels goes to setAlphaValue,
            // and the row's click listener is attached.
            ViewUtils.setAlphaValue(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.large_corner_radius));
            this.rootLayout.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11: the overlay follows isLoading alone, with null counted as false.
            ViewUtils.setFadeVisible(this.overlayView, modelUnbox);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Mask 0x18: the label text changes on setLabel or on a full rebind.
            TextViewBindingAdapter.setText(this.labelView, model2);
        }
    }

}
