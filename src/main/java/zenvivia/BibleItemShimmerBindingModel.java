/*
 * Epoxy data-binding model for a row inflated from the epoxy_bible_item_shimmer layout, to which
 * it binds no variables. Its only own state is an optional visibility-state listener, called
 * before the base handling whenever Epoxy reports a visibility change. Adding the model to a
 * controller records its hashCode for debug validation, and the pre- and post-bind hooks recheck
 * that hash to catch changes made after adding.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class BibleItemShimmerBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, SimpleItemBuilder {
   private OnModelVisibilityStateChangedListener<BibleItemShimmerBindingModel, DataBindingHolder> visibilityStateListener;

   @Override
   public void unbind(DataBindingHolder holder) {
      super.unbind(holder);
   }

   @Override
   public BibleItemShimmerBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public BibleItemShimmerBindingModel setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      // Runs after super.addTo has attached the model; from here on Epoxy's debug validation
      // treats the model as frozen, and the bind hooks compare against the hashCode taken now.
      this.addWithDebugValidation(holder);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
      // The listener runs first, with this model and the holder, then the base class handles the
      // same state.
      if (this.visibilityStateListener != null) {
         this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, holder);
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_bible_item_shimmer;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof BibleItemShimmerBindingModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         var that = (BibleItemShimmerBindingModel)other;
         // Only whether a listener is present counts, so two models with different non-null
         // listeners compare equal and the diff sees no change.
         return (this.visibilityStateListener == null) != (that.visibilityStateListener == null) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // 29791 = 31^3
      int result = super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0);
      // With super hash 1 and no listener this gives 1*29791*31 = 923521; a listener adds 31,
      // giving 923552.
      return result * 31;
   }

   @Override
   public String toString() {
      return "BibleItemShimmerBindingModel_{}" + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // A previous model of this same class has identical bound state, since there are no
      // variables, so nothing is updated; any other previous model gets the full bind, which sets
      // nothing.
      if (!(previousModel instanceof BibleItemShimmerBindingModel)) {
         this.setDataBindingVariables(binding);
      }

   }

   @Override
   public void handlePostBind(DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }
}
