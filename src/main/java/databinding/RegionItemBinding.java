/*
 * Binds a list row for a Region: two TextViews show the region's abbreviation and name, and the
 * root LinearLayout takes clicks. setRegion and setOnRegionClick store values in parent fields,
 * mark a dirty bit and request a rebind. executeBindings reads the region's fields when the region
 * or a full rebind is pending. A click routes through ClickListener to onClicked, which passes the
 * region stored at that moment to the callback.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.hallow.android.models.Region;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import listeners.ClickListener;

public class RegionItemBinding extends RegionBinding implements ClickListener.Handler2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // One bit per bound variable; 0x4 requests a full rebind.
    private long mDirtyFlags = -1L;

    public RegionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root layout, and indices 1 and 2 are the
        // TextViews passed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.codeText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // invalidateAll sets only 0x4, which matches both executeBindings masks. The first pass
        // therefore fills both texts and attaches the click listener.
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
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Unknown ids return false, and a value of another type fails in the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (143 == variableId) {
            setOnRegionClick((Function1) variable);
        }
        else if (178 == variableId) {
            setRegion((app.hallow.android.models.Region) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested by no executeBindings mask, so a new callback changes no view and is
     * picked up at the next click.
     */
    public void setOnRegionClick(@Nullable Function1 OnRegionClick) {
        this.listener = OnRegionClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    public void setRegion(@Nullable Region Region) {
        this.region = Region;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    @Override
    public final void onClicked(int flag, android.view.View viewArg){
        Function1 listener = this.listener;
        app.hallow.android.models.Region region = this.region;
        Unit listenerInvokeViewRegion = null;
        if(listener != null) {
            // The stored region may be null, in which case the callback receives null. With no
            // callback, the click does nothing.
            listenerInvokeViewRegion = (Unit) listener.invoke(region);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.hallow.android.models.Region region = this.region;
        java.lang.String viewAbbreviationViewNameViewGetNa = null;
        java.lang.String viewNameViewGetName = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null region leaves both strings null, so both TextViews get null text instead of
            // keeping earlier values.
            if (region != null) {
                // read Region.name
                viewNameViewGetName = region.getName();
                // read Region.abbreviation
                viewAbbreviationViewNameViewGetNa = region.getAbbreviation();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // codeText gets the abbreviation, and nameText gets the name.
            TextViewBindingAdapter.setText(this.codeText, viewAbbreviationViewNameViewGetNa);
            TextViewBindingAdapter.setText(this.nameText, viewNameViewGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener goes on the root layout, so the whole row responds to taps. It is
            // attached only on a full rebind.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
