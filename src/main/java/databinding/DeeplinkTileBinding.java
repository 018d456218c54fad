/*
 * Binds a TilePrayerItemView root to a deeplink card and a click callback. Each setter stores its
 * value in the base class field, sets a dirty bit and requests a rebind. executeBindings then
 * snapshots and clears the bits and pushes only the changed data into the view. Clicks arrive
 * through onClicked, which reads the handler and the card at click time, so the view listener is
 * attached only once, on the full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.models.DeeplinkCardData;
import app.hallow.android.ui.TilePrayerItemView;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import listeners.ClickListener;

public class DeeplinkTileBinding extends DeeplinkCardBinding2 implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private final View.OnClickListener mboundView0androidViewViewOnClickListener;
    /**
     * Bit 0x2 marks the card and 0x4 a full rebind. Reads and writes are guarded by this object's
     * monitor, so a setter that races with executeBindings leaves its bit for the next pass.
     */
    private long mDirtyFlags = -1;

    public DeeplinkTileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewsWithIds));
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
            // Replacing the bits rather than OR-ing them is enough, because 0x4 is part of every
            // view mask that executeBindings tests.
            mDirtyFlags = 4;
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
        // Unknown ids return false, and a variable of the wrong type fails the cast with
        // ClassCastException.
        if (152 == variableId) {
            setOnClickAction((Function1) variable);
        }
        else if (31 == variableId) {
            setDeeplinkCard((DeeplinkCardData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeeplinkCard(@Nullable DeeplinkCardData deeplinkCard) {
        this.deeplinkData = deeplinkCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1, which executeBindings() never tests. The listener reads onClickHandler when the
     * click arrives, so swapping the handler needs no view update.
     */
    public void setOnClickAction(@Nullable Function1 onClickAction) {
        this.onClickHandler = onClickAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, android.view.View callbackArg_0) {
        Function1 onClickHandler = this.onClickHandler;
        DeeplinkCardData deeplinkData = this.deeplinkData;
        // A null handler makes the click a no-op. The card passed to the handler may itself be
        // null, and the returned Unit is ignored.
        if (onClickHandler != null) {
            Unit result = (Unit) onClickHandler.invoke(deeplinkData);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeeplinkCardData deeplinkData = this.deeplinkData;

        if ((dirtyFlags & 0x4L) != 0) {
            this.prayerItemView.setOnClickListener(this.mboundView0androidViewViewOnClickListener);
        }
        // 0x6 covers both a new card and a full rebind, so the first pass pushes the card even
        // while it is still null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.prayerItemView.setCardData(deeplinkData);
        }
    }

    private DeeplinkTileBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (TilePrayerItemView) bindings[0]
        );
        // Clears the tag that mapBindings used to locate the view, and setRootTag then links the
        // root to this binding.
        this.prayerItemView.setTag(null);
        setRootTag(_root);
        // listeners
        this.mboundView0androidViewViewOnClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
