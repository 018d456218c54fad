/*
 * Binds a locked course tile. It sets the title, subtitle and label texts, draws a lock icon
 * inline on the lock label, and passes an image URL to the TileLayout. It also drives a
 * LoadingButton's text, loading state and tap callback, top and bottom padding, and an overlay
 * whose alpha follows an enabled flag. Each of the eleven setters stores its value in an inherited
 * field, often under another name, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots the flags, unboxes nullable values with null becoming false or 0, and
 * updates only the views whose bit or the full-refresh bit 0x800 is set.
 */
package databinding;

import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.TileLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import listeners.ClickListener;

public class LockedCourseBinding extends TileButtonBinding2   implements ClickListener.Handler2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final View overlayView;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final TextView lockLabel;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public LockedCourseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings returns 9 slots, indices 0 to 8, all from tagged views; sViewsWithIds adds
        // none.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private LockedCourseBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass gets the views in slots 6, 8, 7 and 0, in the order its constructor
        // declares them; the root TileLayout is slot 0.
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[6]
            , (TextView) bindings[8]
            , (LoadingButton) bindings[7]
            , (TileLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
        this.overlayView = (View) bindings[1];
        this.overlayView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.lockLabel = (TextView) bindings[3];
        this.lockLabel.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.loadingButton.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(view);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // initiate view by invalidate() for a stable state
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is in every mask below. A full refresh therefore reapplies every view,
            // including the lock drawable and button listener, which only this bit triggers.
            mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each numeric id is routed to one setter; any other id returns false and changes nothing.
        if (82 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (229 == variableId) {
            setTitle((String) variable);
        }
        else if (95 == variableId) {
            setAction((Function0<Unit>) variable);
        }
        else if (174 == variableId) {
            setLabel((String) variable);
        }
        else if (34 == variableId) {
            setSubtitle((String) variable);
        }
        else if (231 == variableId) {
            setTopPadding((Integer) variable);
        }
        else if (14 == variableId) {
            setBottomPadding((Integer) variable);
        }
        else if (16 == variableId) {
            setButtonText((String) variable);
        }
        else if (9 == variableId) {
            setImageUrl((String) variable);
        }
        else if (53 == variableId) {
            setSubtitleHidden((Boolean) variable);
        }
        else if (206 == variableId) {
            setEnabledState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        // The image URL is kept in the inherited field title, and executeBindings passes it to the
        // TileLayout under flag 0x100.
        this.title = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setBottomPadding(@Nullable Integer BottomPadding) {
        // The bottom padding is kept in the inherited field iconRes, under flag 0x40.
        this.iconRes = BottomPadding;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setButtonText(@Nullable String ButtonText) {
        // The button text is kept in the inherited field hint, under flag 0x80.
        this.hint = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int _internalCallbackViewIndex, android.view.View _internalCallbackViewView) {
        // Reads the callback once so the null check and the call use the same value; with no
        // action set, the tap does nothing.
        final Function0<Unit> adapterOnClick = this.onAction;
        if (adapterOnClick != null) {
            adapterOnClick.invoke();
        }
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.body = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public void setSubtitleHidden(@Nullable Boolean SubtitleHidden) {
        // Stored in the inherited field enabled. executeBindings uses its negation as the
        // subtitle's gone flag.
        this.enabled = SubtitleHidden;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setLoading(@Nullable Boolean Loading) {
        // Stored in the inherited field selected, which drives the LoadingButton's loading state.
        this.selected = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setAction(@Nullable Function0<Unit> Action) {
        this.onAction = Action;
        synchronized(this) {
            // Bit 0x4 is never tested in executeBindings, because onClicked reads onAction at tap
            // time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public void setLabel(@Nullable String Label) {
        // Stored in the inherited field note, which ends up in labelText.
        this.note = Label;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }

    public void setEnabledState(@Nullable Boolean EnabledState) {
        // Stored in the inherited field visible, which sets the overlay's alpha.
        this.visible = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(206);
        super.requestRebind();
    }

    public void setTitle(@Nullable String Title) {
        // Stored in the inherited field subtitle, which ends up in titleText.
        this.subtitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    public void setTopPadding(@Nullable Integer TopPadding) {
        // Stored in the inherited field count, under flag 0x20.
        this.count = TopPadding;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the flags in one locked step, so a setter called during the
            // pass schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.selected;
        java.lang.String title = this.subtitle;
        java.lang.String label = this.note;
        java.lang.String subtitle = this.body;
        java.lang.Integer topPadding = this.count;
        java.lang.Integer bottomPadding = this.iconRes;
        java.lang.String buttonText = this.hint;
        java.lang.String imageUrl = this.title;
        java.lang.Boolean subtitleHidden = this.enabled;
        java.lang.Boolean enabledState = this.visible;

        boolean loadingSafeUnbox = false;
        int getBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount = 0;
        boolean getEnabledStateBoolean = false;
        boolean getEnabledStateBooleanNotGetBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = false;
        int getTopPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount = 0;
        float enabledStateViewAlphaAlpha = 0;

        // 0x801 is the loading bit or a full refresh. A null loading value unboxes to false, so
        // the button is shown as not loading.
        if ((dirtyFlags & 0x801L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
            loadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }
        // 0x820 is the top-padding bit or a full refresh; a null value unboxes to 0.
        if ((dirtyFlags & 0x820L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(topPadding)
            getTopPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(topPadding);
        }
        // 0x840 is the bottom-padding bit or a full refresh; a null value unboxes to 0.
        if ((dirtyFlags & 0x840L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(bottomPadding)
            getBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount = androidx.databinding.ViewDataBinding.safeUnbox(bottomPadding);
        }
        // 0xa00 is the subtitleHidden bit 0x200 or a full refresh. The value is negated here:
        // false or null gives true, and true gives false. The result goes to setGoneIf for the
        // subtitle.
        if ((dirtyFlags & 0xa00L) != 0) {
            // read !androidx.databinding.ViewDataBinding.safeUnbox(subtitleHidden)
            getEnabledStateBooleanNotGetBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = !androidx.databinding.ViewDataBinding.safeUnbox(subtitleHidden);
            // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(subtitleHidden))
            getEnabledStateBooleanNotGetBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone = androidx.databinding.ViewDataBinding.safeUnbox(getEnabledStateBooleanNotGetBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone);
        }
        // 0xc00 is the enabledState bit 0x400 or a full refresh. Null unboxes to false. The alpha
        // is 1 when the value is true and 0.4 otherwise, so setEnabledState(null) gives 0.4.
        if ((dirtyFlags & 0xc00L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(enabledState)
            getEnabledStateBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabledState);
            if((dirtyFlags & 0xc00L) != 0) {
                if(getEnabledStateBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(enabledState) ? 1f : 0.4f
            enabledStateViewAlphaAlpha = getEnabledStateBoolean ? 1f : 0.4f;
        }

        if ((dirtyFlags & 0x840L) != 0) {
            // The bottom padding is the last argument to ViewUtils.setPadding; the other four
            // arguments are 0.
            ViewUtils.setPadding(this.containerLayout, 0, 0, 0, 0, getBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The chosen alpha goes to ViewUtils.animateAlpha together with 175L.
            ViewUtils.animateAlpha(this.overlayView, enabledStateViewAlphaAlpha, 175L);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // The top padding is the third argument to ViewUtils.setPadding; the other four
            // arguments are 0.
            ViewUtils.setPadding(this.contentLayout, 0, 0, getTopPaddingAndroidxDatabindingViewDataBindingSafeUnboxCount, 0, 0);
        }
        // These two steps depend on no variable, so they run only on a full refresh.
        if ((dirtyFlags & 0x800L) != 0) {
                TextViewExtensionsKt.setTextDrawable(this.lockLabel, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.lockLabel.getContext(), R.drawable.ic_lock_inline));
                this.loadingButton.setOnClickListener(this.clickListener);
        }
        // 0x802 is the title bit or a full refresh.
        if ((dirtyFlags & 0x802L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            ViewUtils.setGoneIf(this.subtitleText, getEnabledStateBooleanNotGetBottomPaddingAndroidxDatabindingViewDataBindingSafeUnboxVisibleGone);
        }
        // 0x810 is the subtitle bit or a full refresh. The text is set even while the view is
        // gone.
        if ((dirtyFlags & 0x810L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            // 0x808 is the label bit or a full refresh.
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        // 0x880 is the button-text bit or a full refresh.
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.loadingButton, buttonText);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            this.loadingButton.setLoading(loadingSafeUnbox);
        }
        // 0x900 is the image URL bit or a full refresh.
        if ((dirtyFlags & 0x900L) != 0) {
            this.tileLayout.setImageUrl(imageUrl);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): title
        flag 2 (0x4L): action
        flag 3 (0x8L): label
        flag 4 (0x10L): subtitle
        flag 5 (0x20L): topPadding
        flag 6 (0x40L): bottomPadding
        flag 7 (0x80L): buttonText
        flag 8 (0x100L): imageUrl
        flag 9 (0x200L): subtitleHidden
        flag 10 (0x400L): enabledState
        flag 11 (0x800L): null
        flag 12 (0x1000L): enabledState ? 1f : 0.4f
        flag 13 (0x2000L): enabledState ? 1f : 0.4f
    flag mapping end*/
}
