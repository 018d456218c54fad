/*
 * Binds the campaign details layout by mapping 32 view slots, three of which hold nested layouts,
 * and passing the located views to the base binding. No expression here reads a bound variable.
 * The dirty state is a full-rebind bit (8) plus one bit per nested binding, raised when that
 * nested binding reports a whole-object change. Invalidation, the lifecycle owner and execution
 * are passed on to the shimmer, updates and share nested bindings. Pending work is reported when
 * this binding or any of the three nested bindings has some.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class CampaignDetailsBinding2 extends CampaignToolbarLayoutBinding {

  /**
   * Slots 2, 3 and 4 each contain one included layout, whose bindings land in slots 6, 7 and 8;
   * mapBindings uses this table to create those nested bindings.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts;
  /**
   * Maps view ids that carry no binding expressions to their slot in the 32-entry bindings array;
   * for example, R.id.title resolves to slot 16, which the constructor passes to the base class as
   * a TextView.
   */
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(32);
    includedLayouts.setIncludes(2, new String[] {"campaign_toolbar_layout_shimmer"}, new int[] {6}, new int[] {R.layout.campaign_toolbar_layout_shimmer});
    includedLayouts.setIncludes(3, new String[] {"campaign_updates_item"}, new int[] {7}, new int[] {R.layout.campaign_updates_item});
    includedLayouts.setIncludes(4, new String[] {"campaign_share_item"}, new int[] {8}, new int[] {R.layout.campaign_share_item});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.campaign_tabs, 5);
    viewsWithIds.put(R.id.top_portion_layout, 9);
    viewsWithIds.put(R.id.tileImage, 10);
    viewsWithIds.put(R.id.statusBarFade, 11);
    viewsWithIds.put(R.id.detailsBackground, 12);
    viewsWithIds.put(R.id.detailsBackgroundFade, 13);
    viewsWithIds.put(R.id.details_layout, 14);
    viewsWithIds.put(R.id.tileImageSmall, 15);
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
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final LinearLayout footerLayout;

  /**
   * Bit mask of pending work: bits 1, 2 and 4 mark the three observed nested bindings as changed,
   * and bit 8 requests a full rebind; the starting value of -1 marks everything dirty until the
   * first execution.
   */
  private long mDirtyFlags = -1L;
  public CampaignDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 32-element array indexed by slot, which the
    // private constructor then unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, includedLayouts, viewsWithIds));
  }
  private CampaignDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of locally observed fields, matching the three ids handled in
    // onFieldChange. Slot 5 is wrapped with HallowTabLayoutBinding.bind instead of being cast, and
    // stays null when that view is absent. Slot 0, the view tree root, is passed as the
    // CollapsingToolbarLayout.
    super(bindingComponent, root, 3
        , (ImageButton) bindings[29], (Barrier) bindings[26], (ComposeView) bindings[25], (ConstraintLayout) bindings[21], (TextAndImageBinding) bindings[8], (bindings[5] != null) ? HallowTabLayoutBinding.bind((View) bindings[5]) : null, (CampaignPostBinding2) bindings[7], (ComposeView) bindings[22], (LoadingButton) bindings[19], (TextView) bindings[17], (View) bindings[12], (View) bindings[13], (LinearLayout) bindings[14], (BaseEmptyBinding) bindings[6], (LoadingButton) bindings[20], (Toolbar) bindings[27], (ImageButton) bindings[31], (LinearLayout) bindings[4], (View) bindings[24], (StatusBarFadeView) bindings[11], (TextView) bindings[23], (LinearLayout) bindings[18], (TileImageView) bindings[10], (TileImageView) bindings[15], (TextView) bindings[16], (CollapsingToolbarLayout) bindings[0], (ConstraintLayout) bindings[28], (TextView) bindings[30], (ConstraintLayout) bindings[9], (LinearLayout) bindings[3]);
    // Registering the nested bindings makes this binding their container, so their rebind requests
    // go through it.
    setContainedBinding(campaignShareItem);
    setContainedBinding(campaignUpdatesItem);
    setContainedBinding(toolbarShimmer);
    // initialize components
    this.rootLayout = (ConstraintLayout) bindings[1];
    // The tags on these views only served to locate them during mapping, so they are cleared once
    // the views are captured.
    this.rootLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    this.shareLayout.setTag(null);
    this.collapsingToolbar.setTag(null);
    this.updatesLayout.setTag(null);
    setRootTag(root);
    // Schedules the first full bind.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    // Only the flag read is locked; the nested bindings are queried outside the lock, in shimmer,
    // updates, share order.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarShimmer.hasPendingBindings()) {
      return true;
    }
    if (campaignUpdatesItem.hasPendingBindings()) {
      return true;
    }
    if (campaignShareItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 8 replaces any per-nested change bits; the nested bindings are invalidated
        // directly below instead.
        mDirtyFlags = 8L;
    }
    toolbarShimmer.invalidateAll();
    campaignUpdatesItem.invalidateAll();
    campaignShareItem.invalidateAll();
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observed field index, 0 to 2; any other index reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeDetailsModel((TextAndImageBinding) object, fieldId);
      case 1 :
        return onChangeUpdatesItem((BaseEmptyBinding) object, fieldId);
      case 2 :
        return onChangeShareItem((CampaignPostBinding2) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetailsModel(TextAndImageBinding DetailsModel, int fieldId) {
    // Only a whole-object change (BR._all) counts; any finer property id is ignored and returns
    // false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUpdatesItem(BaseEmptyBinding UpdatesItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShareItem(CampaignPostBinding2 ShareItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each nested binding receives the same owner, so they observe under the same lifecycle as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    toolbarShimmer.setLifecycleOwner(lifecycleOwner);
    campaignUpdatesItem.setLifecycleOwner(lifecycleOwner);
    campaignShareItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression is bound at this level, so the flags are simply cleared and the only work
      // left is each nested binding's own.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each nested binding's pending work right away rather than waiting for
    // its own scheduled pass.
    ViewDataBinding.executeBindingsOn(toolbarShimmer);
    ViewDataBinding.executeBindingsOn(campaignUpdatesItem);
    ViewDataBinding.executeBindingsOn(campaignShareItem);
  }
}
