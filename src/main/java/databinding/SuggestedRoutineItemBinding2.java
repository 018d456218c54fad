/*
 * Binds one suggested routine row from a SuggestedRoutineItem. setRoutine stores the item, raises
 * bit 1 and schedules a rebind; executeBindings then copies the item's texts and image URL into
 * the row's views. Bit 2, set by invalidateAll, also passes the large corner radius dimension to
 * ViewUtils.setAlphaValue on the tile image. With a null routine, null is passed to both text
 * setters and to the image binder.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.routine.SuggestedRoutineItem;
import app.hallow.android.ui.TileImageView;

public class SuggestedRoutineItemBinding2 extends SuggestedRoutineItemBinding {

  /**
   * No includes and no id-only views: all four slots come from the layout's bound views.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Bit 1 marks the routine as changed and bit 2 a full rebind; -1 keeps everything pending until
   * the first bind.
   */
  private long mDirtyFlags = -1L;
  public SuggestedRoutineItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0, the tile image at 1, and the two text views at 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  private SuggestedRoutineItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3], (TileImageView) bindings[1], (TextView) bindings[2]);
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tileImageView.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(root);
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
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 77 is the routine's variable id; any other id returns false.
    if (77 == variableId) {
      setRoutine((SuggestedRoutineItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setRoutine(@Nullable SuggestedRoutineItem routine) {
    // The item is held in the inherited routineItem field, which executeBindings reads once per
    // pass.
    this.routineItem = routine;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified before the rebind is queued, and requestRebind lets several setter
    // calls share one binding pass.
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and then zeroing under the lock keeps a setRoutine call made during binding for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // routine
    SuggestedRoutineItem routine = this.routineItem;
    // routine.getTitle()
    String routineTitle = null;
    // routine.getImageUrl()
    String routineImageUrl = null;
    // routine.getDescription()
    String routineDescription = null;
    // 0x3 fires on a routine change or a full rebind; for example, after invalidateAll the flags
    // are 2, and 2 & 3 is nonzero, so the texts and image are rebound as well.
    if ((dirtyFlags & 0x3L) != 0) {
        if (routine != null) {
            // read routine.getTitle()
            routineTitle = routine.getTitle();
            // read routine.getImageUrl()
            routineImageUrl = routine.getImageUrl();
            // read routine.getDescription()
            routineDescription = routine.getDescription();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, routineDescription);
        // The image URL goes through TileImageBindingKt.bindImageUrl with all three boolean
        // options false.
        TileImageBindingKt.bindImageUrl(this.tileImageView, routineImageUrl, false, false, false);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, routineTitle);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // Runs only on a full rebind: a routine change alone leaves the flags at 1, and 1 & 2 is
        // zero.
        ViewUtils.setAlphaValue(this.tileImageView, this.tileImageView.getResources().getDimension(R.dimen.large_corner_radius));
    }
  }
}
