/*
 * Binds a campaign details screen that holds no variables of its own. It locates 32 views and
 * three included layouts, passes them to its superclass, and forwards invalidation,
 * pending-binding checks, rebinding and the lifecycle owner to the three contained bindings. Each
 * contained binding reports a change through onFieldChange, which sets one bit of dirtyFlags, and
 * invalidateAll sets bit 0x8. executeBindings only clears the flags and runs the children's
 * bindings, so this class itself pushes no values to views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.hallow.android.BR;
import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;
import app.hallow.android.ui.StatusBarFadeView;
import app.hallow.android.ui.TileImageView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CampaignDetailsBinding extends CampaignToolbarLayoutBinding {

    /**
     * Tells mapBindings which slots hold included layouts; filled in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots for views that are found by id rather than by binding tag.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout mainLayout;
    private final LinearLayout footerLayout;

    /**
     * Bits 0x1, 0x2 and 0x4 mark a change in one contained binding and 0x8 marks full
     * invalidation; every access is guarded by this.
     */
    private long dirtyFlags;

    public CampaignDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Collects 32 slots: indexes 0 to 4 are tagged views, 5 and 9 to 31 come from
        // viewsWithIds, and 6 to 8 hold the bindings of the three includes declared in the static
        // block.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 32, includedLayouts, viewsWithIds));
    }

    private CampaignDetailsBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        // The local field count of 3 matches the three field ids onFieldChange handles. Slot 5 is
        // wrapped with HallowTabLayoutBinding.bind only when the view was found, so that argument
        // is null when the layout has no such view.
        super(bindingComponent, view, 3
                , (ImageButton) bindings[29]
                , (Barrier) bindings[26]
                , (ComposeView) bindings[25]
                , (ConstraintLayout) bindings[21]
                , (TextAndImageBinding) bindings[8]
                , bindings[5] != null ? HallowTabLayoutBinding.bind((View) bindings[5]) : null
                , (CampaignPostBinding2) bindings[7]
                , (ComposeView) bindings[22]
                , (LoadingButton) bindings[19]
                , (TextView) bindings[17]
                , (View) bindings[12]
                , (View) bindings[13]
                , (LinearLayout) bindings[15]
                , (BaseEmptyBinding) bindings[6]
                , (LoadingButton) bindings[20]
                , (Toolbar) bindings[27]
                , (ImageButton) bindings[31]
                , (LinearLayout) bindings[4]
                , (View) bindings[24]
                , (StatusBarFadeView) bindings[11]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[18]
                , (TileImageView) bindings[10]
                , (TileImageView) bindings[14]
                , (TextView) bindings[16]
                , (CollapsingToolbarLayout) bindings[0]
                , (ConstraintLayout) bindings[28]
                , (TextView) bindings[30]
                , (ConstraintLayout) bindings[9]
                , (LinearLayout) bindings[3]
                );
        // invalidateAll at the end of the constructor replaces this with the single 0x8 bit.
        this.dirtyFlags = -1L;
        // Registers the included bindings as children, so their rebinds are driven through this
        // parent binding.
        setContainedBinding(this.campaignShareItem);
        setContainedBinding(this.campaignUpdatesItem);
        setContainedBinding(this.toolbarShimmer);
        this.mainLayout = (ConstraintLayout) bindings[1];
        // Clears the tag mapBindings used to locate this view; the setTag(null) calls that follow
        // do the same for the other tagged views.
        this.mainLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.updatesLayout.setTag(null);
        // Links the root view to this binding so a later lookup on the view returns it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any pending change bits are overwritten by 0x8, under the same lock the change handlers
        // use.
        synchronized(this) {
                this.dirtyFlags = 0x8L;
        }
        // Each child is invalidated too, so a full rebind also refreshes the included layouts
        // before requestRebind schedules executeBindings.
        this.toolbarShimmer.invalidateAll();
        this.campaignUpdatesItem.invalidateAll();
        this.campaignShareItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn, returning at the first one
            // that has work pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarShimmer.hasPendingBindings()) {
            return true;
        }
        if (this.campaignUpdatesItem.hasPendingBindings()) {
            return true;
        }
        if (this.campaignShareItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing; callers always get true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read, because the children below are rebound
            // whichever bit was set.
            this.dirtyFlags = 0;
        }
        // Runs each child's bindings in the same pass, in shimmer, updates, share order.
        ViewDataBinding.executeBindingsOn(this.toolbarShimmer);
        ViewDataBinding.executeBindingsOn(this.campaignUpdatesItem);
        ViewDataBinding.executeBindingsOn(this.campaignShareItem);
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Every child receives the same owner, so observation inside the included layouts follows
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarShimmer.setLifecycleOwner(lifecycleOwner);
        this.campaignUpdatesItem.setLifecycleOwner(lifecycleOwner);
        this.campaignShareItem.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to the three contained bindings; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TextAndImageBinding) object, fieldId);
            case 1 :
                return onChangeShareItem((BaseEmptyBinding) object, fieldId);
            case 2 :
                return onChangeUpdatesItem((CampaignPostBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TextAndImageBinding ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single property returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpdatesItem(CampaignPostBinding2 UpdatesItem, int fieldId) {
        // Same rule as onChangeViewModel, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareItem(BaseEmptyBinding ShareItem, int fieldId) {
        // Same rule, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    static {
        // Container slot 2 includes the shimmer layout at slot 6, slot 3 the updates item at slot
        // 7, and slot 4 the share item at slot 8; these indexes must stay in step with the casts
        // in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(32);
        includedLayouts.setIncludes(2,
            new String[] {"campaign_toolbar_layout_shimmer"},
            new int[] {6},
            new int[] {R.layout.campaign_toolbar_layout_shimmer});
        includedLayouts.setIncludes(3,
            new String[] {"campaign_updates_item"},
            new int[] {7},
            new int[] {R.layout.campaign_updates_item});
        includedLayouts.setIncludes(4,
            new String[] {"campaign_share_item"},
            new int[] {8},
            new int[] {R.layout.campaign_share_item});
        viewsWithIds = new SparseIntArray();
        // Slot 5 is the tab view, and slots 9 to 31 follow the constructor's casts, ending at 31,
        // the last index of the 32-slot array.
        viewsWithIds.put(R.id.campaign_tabs, 5);
        viewsWithIds.put(R.id.top_portion_layout, 9);
        viewsWithIds.put(R.id.tileImage, 10);
        viewsWithIds.put(R.id.statusBarFade, 11);
        viewsWithIds.put(R.id.detailsBackground, 12);
        viewsWithIds.put(R.id.detailsBackgroundFade, 13);
        viewsWithIds.put(R.id.tileImageSmall, 14);
        viewsWithIds.put(R.id.details_layout, 15);
        viewsWithIds.put(R.id.title, 16);
        viewsWithIds.put(R.id.description, 17);
        viewsWithIds.put(R.id.tags, 18);
        viewsWithIds.put(R.id.cta, 19);
        viewsWithIds.put(R.id.donate_button, 20);
        viewsWithIds.put(R.id.campaign_info_layout, 21);
        viewsWithIds.put(R.id.creatorLayout, 22);
        viewsWithIds.put(R.id.story, 23);
        viewsWithIds.put(R.id.share_layout_top_divider, 24);
        viewsWithIds.put(R.id.campaign_donation_progress_layout, 25);
        viewsWithIds.put(R.id.campaign_action_barrier, 26);
        viewsWithIds.put(R.id.image_toolbar, 27);
        viewsWithIds.put(R.id.toolbarRoot, 28);
        viewsWithIds.put(R.id.backButton, 29);
        viewsWithIds.put(R.id.toolbarTitle, 30);
        viewsWithIds.put(R.id.moreButton, 31);
    }
}
