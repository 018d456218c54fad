/*
 * Epoxy data-binding model for the epoxy_routine_empty layout, whose only bound data is one click
 * listener pushed into the layout's onClickBuildYourOwn variable. The setter calls onMutation
 * before writing, so the Epoxy library can reject changes once the model is in a controller. addTo
 * registers the model and records its state, and the pre- and post-bind hooks compare against that
 * record. Equality and hashing look only at whether each listener is set, and the two-argument
 * setDataBindingVariables uses the same rule to decide what to push when a view is rebound from an
 * older model.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.BR;
import app.hallow.android.R;

public class RoutineEmptyModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, OnClickModelBuilder {
   /**
    * Optional callback told of each visibility state change before the base class handles it; null
    * means no one is told.
    */
   private OnModelVisibilityStateChangedListener visibilityStateListener;
   /**
    * Listener handed to the layout as onClickBuildYourOwn; may be null.
    */
   private View.OnClickListener onClickBuildYourOwn;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
   }

   /**
    * Runs after binding and fails if the model's state no longer matches what was recorded when it
    * was added, meaning something changed it during the bind.
    */
   @Override
   public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder,
          int layoutRes) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", layoutRes);
   }

   /**
    * Runs before binding and fails if the model changed after addTo recorded its state.
    */
   @Override
   public void handlePreBind(EpoxyViewHolder holder,
          DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder, int layoutRes) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", layoutRes);
   }

   @Override
   public RoutineEmptyModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public RoutineEmptyModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Stores the listener that setDataBindingVariables later binds; onMutation runs first so a
    * model already added to a controller is checked before it changes.
    */
   @Override
   public RoutineEmptyModel setOnClickListener(View.OnClickListener onClickBuildYourOwn) {
      onMutation();
      this.onClickBuildYourOwn = onClickBuildYourOwn;
      return this;
   }

   /**
    * Order matters: the base addTo adds the model, then addWithDebugValidation records its state
    * for the later bind checks.
    */
   @Override
   public void addTo(EpoxyController modelCollector) {
      super.addTo(modelCollector);
      addWithDebugValidation(modelCollector);
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
          int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder epoxyModelWithHolder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, epoxyModelWithHolder);
   }

   /**
    * Reads the field once into a local so the null check and the call use the same listener; the
    * outside listener hears the state before the base class does.
    */
   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder view) {
      OnModelVisibilityStateChangedListener localListener = this.visibilityStateListener;
      if (localListener != null) {
         localListener.onVisibilityStateChanged(this, view, visibilityState);
      }
      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_routine_empty;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof RoutineEmptyModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      RoutineEmptyModel that = (RoutineEmptyModel) o;
      // Listeners count only by presence: two models with different non-null listeners are equal,
      // so swapping one listener for another is not seen as a change.
      if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
         return false;
      }
      return (onClickBuildYourOwn == null) == (that.onClickBuildYourOwn == null);
   }

   @Override
   public int hashCode() {
      // listeners only count by presence, not identity
      int result = super.hashCode();
      // 29791 and 961 are 31 cubed and 31 squared; with base hash h, no visibility listener and a
      // click listener set, the result is 961 * (29791 * h + 0) + 1.
      result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
      result = 961 * result + (onClickBuildYourOwn != null ? 1 : 0);
      return result;
   }

   @Override
   public String toString() {
      // visibilityStateListener is not printed.
      return "RoutineEmptyBindingModel_{"
             + "onClickBuildYourOwn=" + onClickBuildYourOwn
             + "}"
             + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // setVariable returns false when the layout declares no onClickBuildYourOwn variable, which
      // this method treats as a setup error and reports by throwing.
      if (!binding.setVariable(BR.onClickBuildYourOwn, onClickBuildYourOwn)) {
         throw new IllegalStateException("The attribute onClickBuildYourOwn was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // Without a previous model of this class nothing can be compared, so every variable is bound
      // in full.
      if (!(previousModel instanceof RoutineEmptyModel)) {
         setDataBindingVariables(binding);
         return;
      }
      RoutineEmptyModel that = (RoutineEmptyModel) previousModel;
      // Pushes the listener only when its presence differs from the previous model's, and ignores
      // setVariable's result; a new non-null listener replacing an old non-null one is not pushed
      // here.
      if ((onClickBuildYourOwn == null) != (that.onClickBuildYourOwn == null)) {
         binding.setVariable(BR.onClickBuildYourOwn, onClickBuildYourOwn);
      }
   }
}
