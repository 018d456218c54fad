/*
 * Shows an accept button or a decline button over a web view, depending on two Booleans, and gives
 * both buttons one shared click listener. Each setter stores its value in a field inherited from
 * TosBinding, sets its dirty bit and asks for a rebind. executeBindings takes and clears the bits
 * under the lock, derives the two button visibilities, attaches the listener to both buttons and,
 * on a full rebind, sets animation flags on the buttons and the web view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.TosWebView;

import com.google.android.material.button.MaterialButton;

/**
 * Flags: 0x1 from setShowFollowAudio, 0x2 listener, 0x4 from setUseContentColor, 0x8 full rebind. Branch bits
 * 0x10 to 0x80 exist only on the local copy.
 */
public class TosOverlayBinding extends TosBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // The overlay layout has no binding tag, so mapBindings finds it by id and puts it at
        // index 4.
        viewsWithIds.put(R.id.overlay, 4);
    }
    private long dirtyFlags = -1L;

    public TosOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, four by binding tag and the overlay by id. The casts hand them to
        // TosBinding's constructor in its parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private TosOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (TosWebView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.webview.setTag(null);
        setRootTag(root);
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
            // 8 is the full-rebind bit 0x8, which alone applies the animation flags and forces
            // every other block to run.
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
        // Ids: 199 setShowFollowAudio, 117 listener, 67 setUseContentColor. Other ids return false.
        if (199 == variableId) {
            setShowFollowAudio((Boolean) variable);
        }
        else if (117 == variableId) {
            setOnFollowAudioClick((View.OnClickListener) variable);
        }
        else if (67 == variableId) {
            setUseContentColor((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUseContentColor(@Nullable Boolean isLoading) {
        // setUseContentColor writes the isEnabled field under bit 0x4.
        this.isEnabled = isLoading;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setOnFollowAudioClick(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setShowFollowAudio(@Nullable Boolean isEnabled) {
        // setShowFollowAudio writes the isLoading field under bit 0x1.
        this.isLoading = isEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // render_state_accept
        boolean renderStateAccept = false;
        // isLoading
        Boolean isLoading = this.isLoading;
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        // isEnabled
        Boolean isEnabled = this.isEnabled;
        // isLoading unboxed
        boolean isLoadingValue;

        // Mask 0xd means isLoading 0x1, isEnabled 0x4 or a full rebind 0x8. A true isLoading
        // records 0xa0 and a false one 0x50, and these bits only steer the steps below.
        if ((dirtyFlags & 0xdL) != 0) {
                isLoadingValue = ViewDataBinding.safeUnbox(isLoading);
                if ((dirtyFlags & 0xdL) != 0) {
                        if (isLoadingValue) {
                                dirtyFlags |= 0xa0L;
                        }
                        else {
                                dirtyFlags |= 0x50L;
                        }
                }
        }
        else {
                isLoadingValue = false;
        }
        // Mask 0xa means the listener bit 0x2 or a full rebind 0x8, so the listener is attached
        // again after a full rebind even if it never changed.
        long listenerFlags = dirtyFlags & 0xaL;
        // isEnabled unboxed
        boolean isEnabledValue;
        // def_to_reject
        boolean defToReject;
        // isEnabled is unboxed only when isLoading was true (0xa0 set), and defToReject is then
        // its negation. Otherwise both stay false.
        if ((dirtyFlags & 0xa0L) != 0) {
                isEnabledValue = ViewDataBinding.safeUnbox(isEnabled);
                defToReject = (dirtyFlags & 0x20L) != 0 ? !isEnabledValue : false;
        }
        else {
                isEnabledValue = false;
                defToReject = false;
        }
        // render_state_reject
        boolean renderStateReject;
        // Example: isLoading true with isEnabled true gives accept false and reject true.
        // isLoading true with isEnabled false or null gives accept true and reject false.
        // isLoading false or null gives false for both.
        if ((dirtyFlags & 0xdL) != 0) {
                // read isLoading ? (!isEnabled) : false
            renderStateAccept = isLoadingValue ? defToReject : false;
                // read isLoading ? isEnabled : false
            renderStateReject = isLoadingValue ? isEnabledValue : false;
        }
        else {
            renderStateReject = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtils.setVisibleIf(this.acceptButton, renderStateAccept);
            ViewUtils.setVisibleIf(this.declineButton, renderStateReject);
        }
        if (listenerFlags != 0) {
            // Both buttons share the one listener. A null listener is passed through as is, which
            // leaves taps on either button with no handler.
            this.acceptButton.setOnClickListener(clickListener);
            this.declineButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The animation settings are applied only on a full rebind, so later setter calls
            // never reset them.
            ViewUtils.setAnimationFlags(this.acceptButton, false, false, false, false, true);
            ViewUtils.setAnimationFlags(this.declineButton, false, false, false, false, true);
            ViewUtils.setAnimationFlags(this.webview, false, false, true, false, false);
        }
    }

}
