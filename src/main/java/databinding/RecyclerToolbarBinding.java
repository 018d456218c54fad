/*
 * Sets fixed animation flags on the container and root of a screen with a recycler view, toolbar
 * and buttons, and binds no data variables. The constructor collects 7 views, keeps the root in
 * its own field and passes the rest to the parent class. Its closing invalidateAll() sets bit 1,
 * and executeBindings acts only when that bit is present.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

public class RecyclerToolbarBinding extends CancellationQuestionBinding {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout6;
   private long dirtyFlags;

   public RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root) {
      // 7 is the size of the bindings array. Slots 2 to 6 come from the view ids in the static
      // block, slot 0 is the root and slot 1 is the container.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
   }

   private RecyclerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(
         bindingComponent,
         root,
         0,
         (ImageButton)bindings[4],
         (LinearLayout)bindings[1],
         (LoadingButton)bindings[5],
         (HallowEpoxyRecyclerView)bindings[2],
         (MaterialButton)bindings[6],
         (ConstraintLayout)bindings[3]
      );
      // All bits are set here, but invalidateAll() at the end of the constructor replaces them with
      // bit 1, the only bit executeBindings() tests.
      this.dirtyFlags = -1L;
      this.container.setTag(null);
      this.rootLayout6 = (ConstraintLayout)bindings[0];
      this.rootLayout6.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The local field count is 0, so no observable field exists whose change could need a
      // rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any variable id, stores nothing and sets no dirty bit, so no rebind
      // follows.
      return true;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Only invalidateAll() sets bit 1, so these view settings run only on a full pass.
      if ((dirtyFlags & 1L) != 0L) {
         // container and rootLayout6 get different flag combinations, both set on the same full
         // pass.
         ViewUtils.setAnimationFlagsEnabled(this.container, false, false, false, false, true);
         ViewUtils.setAnimationFlagsEnabled(this.rootLayout6, false, false, true, false, false);
      }
   }

   static {
      viewsWithIds.put(R.id.recycler_view, 2);
      viewsWithIds.put(R.id.toolbar, 3);
      viewsWithIds.put(R.id.back_button, 4);
      viewsWithIds.put(R.id.continue_button, 5);
      viewsWithIds.put(R.id.return_button, 6);
   }
}
