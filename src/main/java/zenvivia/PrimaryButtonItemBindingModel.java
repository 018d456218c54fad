/*
 * Epoxy data-binding model for a row in the epoxy_primary_button_item layout, holding text, icon
 * and content-description resource ids, an isLoading flag and a no-argument Kotlin tap callback.
 * Setters go through onMutation, so Epoxy's debug validation refuses changes once the model has
 * been added to a controller. The full bind pushes all five values into the layout and throws if
 * one is missing; a rebind against a previous model of this class pushes only the changed ones.
 * equals, hashCode and that rebind share one rule: resource ids and isLoading by value, the
 * callback only by null-ness.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class PrimaryButtonItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, ActionItemBuilder {
   private OnModelVisibilityStateChangedListener<PrimaryButtonItemBindingModel, DataBindingHolder> visibilityStateListener;
   private Integer textRes;
   private Integer iconRes;
   private Integer contentDescriptionRes;
   private Boolean isLoading;
   private Function0<Unit> listener;

   @Override
   public void unbind(DataBindingHolder holder) {
      super.unbind(holder);
   }

   @Override
   public PrimaryButtonItemBindingModel backgroundRes(Integer iconRes) {
      // Whatever is passed here is stored in iconRes and bound through the iconRes variable.
      this.onMutation();
      this.iconRes = iconRes;
      return this;
   }

   @Override
   public PrimaryButtonItemBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public PrimaryButtonItemBindingModel title(CharSequence title) {
      // The text becomes the model's id via super.id; no field changes and onMutation is not
      // called.
      super.id(title);
      return this;
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      this.addWithDebugValidation(holder);
   }

   @Override
   public PrimaryButtonItemBindingModel enabled(Boolean isLoading) {
      this.onMutation();
      // The argument is stored in isLoading, which is bound to the isLoading variable and compared
      // in equals.
      this.isLoading = isLoading;
      return this;
   }

   @Override
   public PrimaryButtonItemBindingModel onTap(Function0<Unit> listener) {
      this.onMutation();
      // Stores the callback; only whether it is null affects equals, hashCode and rebinding.
      this.listener = listener;
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
      if (this.visibilityStateListener != null) {
         // The listener receives this model, the holder and the state before the base class
         // handles it.
         this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, holder);
   }

   @Override
   public PrimaryButtonItemBindingModel textRes(Integer textRes) {
      this.onMutation();
      this.textRes = textRes;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      // Default layout; it must declare every variable set below, or the full bind throws.
      return R.layout.epoxy_primary_button_item;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof PrimaryButtonItemBindingModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         var that = (PrimaryButtonItemBindingModel)other;
         // Listener null-ness first, then textRes, iconRes, contentDescriptionRes and isLoading,
         // each null-safe; any mismatch returns false at once.
         if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
         } else if (this.textRes != null) {
            if (!this.textRes.equals(that.textRes)) {
               return false;
            }
         } else if (that.textRes != null) {
            return false;
         }

         if (this.iconRes != null) {
            if (!this.iconRes.equals(that.iconRes)) {
               return false;
            }
         } else if (that.iconRes != null) {
            return false;
         }

         if (this.contentDescriptionRes != null) {
            if (!this.contentDescriptionRes.equals(that.contentDescriptionRes)) {
               return false;
            }
         } else if (that.contentDescriptionRes != null) {
            return false;
         }

         if (this.isLoading != null) {
            if (!this.isLoading.equals(that.isLoading)) {
               return false;
            }
         } else if (that.isLoading != null) {
            return false;
         }

         // Final check on the tap callback by null-ness only, so two models with different
         // non-null listeners compare equal.
         return (this.listener == null) != (that.listener == null) ? false : true;
      }
   }

   /**
    * Each field is folded in with factor 31, and listeners add only 1 or 0 to match equals.
    * Example: super hash 1, no visibilityStateListener and textRes 2 give ((1*29791+0)*961+2)*31 =
    * 887503743. Later steps may overflow and wrap, which only scrambles the hash.
    */
   @Override
   public int hashCode() {
      // 29791 = 31^3, 961 = 31^2
      int result = ((super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0)) * 961 + (this.textRes != null ? this.textRes.hashCode() : 0)) * 31;
      result = (result + (this.iconRes != null ? this.iconRes.hashCode() : 0)) * 31;
      result = (result + (this.contentDescriptionRes != null ? this.contentDescriptionRes.hashCode() : 0)) * 31;
      result = (result + (this.isLoading != null ? this.isLoading.hashCode() : 0)) * 31;
      return result + (this.listener != null ? 1 : 0);
   }

   @Override
   public String toString() {
      // Listeners are omitted; the four data fields are printed before the base description.
      return "PrimaryButtonItemBindingModel_{textRes=" + this.textRes + ", iconRes=" + this.iconRes + ", contentDescriptionRes=" + this.contentDescriptionRes + ", isLoading=" + this.isLoading + "}" + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // setVariable returns false when the layout lacks a variable with that id; the first such
      // miss throws, with the fields before it already set.
      if (!binding.setVariable(225, this.textRes)) {
         throw new IllegalStateException("The attribute textRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(58, this.iconRes)) {
         throw new IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(28, this.contentDescriptionRes)) {
         throw new IllegalStateException("The attribute contentDescriptionRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(71, this.isLoading)) {
         throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(81, this.listener)) {
         throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // When Epoxy hands over the previously bound model of this class, each field is pushed only
      // if it differs; any other previous model gets the full bind.
      if (!(previousModel instanceof PrimaryButtonItemBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         var previous = (PrimaryButtonItemBindingModel)previousModel;
         // Null-safe difference check, for example textRes 5 after 5 pushes nothing, 7 after 5
         // pushes 7, null after 5 pushes null, null after null pushes nothing.
         if (this.textRes != null) {
            if (!this.textRes.equals(previous.textRes)) {
               binding.setVariable(225, this.textRes);
            }
         } else if (previous.textRes != null) {
            binding.setVariable(225, this.textRes);
         }

         if (this.iconRes != null) {
            if (!this.iconRes.equals(previous.iconRes)) {
               binding.setVariable(58, this.iconRes);
            }
         } else if (previous.iconRes != null) {
            binding.setVariable(58, this.iconRes);
         }

         if (this.contentDescriptionRes != null) {
            if (!this.contentDescriptionRes.equals(previous.contentDescriptionRes)) {
               binding.setVariable(28, this.contentDescriptionRes);
            }
         } else if (previous.contentDescriptionRes != null) {
            binding.setVariable(28, this.contentDescriptionRes);
         }

         if (this.isLoading != null) {
            if (!this.isLoading.equals(previous.isLoading)) {
               binding.setVariable(71, this.isLoading);
            }
         } else if (previous.isLoading != null) {
            binding.setVariable(71, this.isLoading);
         }

         // The listener is pushed only when its null-ness flips, matching equals; a new non-null
         // listener replacing another is not pushed again.
         if ((this.listener == null) != (previous.listener == null)) {
            binding.setVariable(81, this.listener);
         }

      }
   }

   @Override
   public void handlePostBind(DataBindingHolder holder, int position) {
      // Post-bind: debug validation compares hashCode with the value recorded at add time and
      // throws if the model changed during bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
      // Pre-bind: the same comparison catches changes made between adding the model and binding
      // it.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }
}
