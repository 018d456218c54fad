/*
 * Epoxy data-binding model for a row in the epoxy_post_prayer_default layout, carrying top and
 * bottom padding, a background image URL, an overlay flag, a DefaultLansaVexStep and a Function1
 * action callback taking that step type. Fluent setters call onMutation before writing, so after
 * the model is added to a controller Epoxy's debug validation rejects edits. All six values are
 * bound to layout variables; equals, hashCode and the partial rebind compare data by value and
 * onAction only by null-ness, keeping the three consistent. The bind hooks recheck the hash
 * recorded at add time.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.lansavex.DefaultLansaVexStep;
import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LansaVexDefaultBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, LansaVexStepBuilder {
   private OnModelVisibilityStateChangedListener<LansaVexDefaultBindingModel, DataBindingHolder> visibilityStateListener;
   private Integer topPadding;
   private Integer bottomPadding;
   private String backgroundImageUrl;
   private Boolean showOverlay;
   private DefaultLansaVexStep step;
   private Function1 onAction;

   @Override
   public void unbind(DataBindingHolder holder) {
      super.unbind(holder);
   }

   @Override
   public LansaVexDefaultBindingModel backgroundImageUrl(String backgroundImageUrl) {
      // Like every setter here, it returns this for chaining, and onMutation runs first so a
      // rejected change never reaches the field.
      this.onMutation();
      this.backgroundImageUrl = backgroundImageUrl;
      return this;
   }

   @Override
   public LansaVexDefaultBindingModel bottomPadding(Integer bottomPadding) {
      this.onMutation();
      this.bottomPadding = bottomPadding;
      return this;
   }

   @Override
   public LansaVexDefaultBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      // Attach first through super.addTo, then record the model for debug validation; the hash
      // captured here is what handlePreBind and handlePostBind compare against.
      this.addWithDebugValidation(holder);
   }

   @Override
   public LansaVexDefaultBindingModel id(CharSequence id) {
      // Delegates to the base id setter and returns this class type so chained calls keep access
      // to the concrete setters.
      super.id(id);
      return this;
   }

   @Override
   public LansaVexDefaultBindingModel onAction(Function1<? super DefaultLansaVexStep, kotlin.Unit> onAction) {
      this.onMutation();
      this.onAction = onAction;
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
      if (this.visibilityStateListener != null) {
         // Forwards the new state with this model and holder to the optional listener before the
         // base handling.
         this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, holder);
   }

   @Override
   public LansaVexDefaultBindingModel showOverlay(Boolean showOverlay) {
      this.onMutation();
      this.showOverlay = showOverlay;
      return this;
   }

   @Override
   public LansaVexDefaultBindingModel step(DefaultLansaVexStep step) {
      this.onMutation();
      this.step = step;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      // Layout used by default; every binding-variable id set below must exist in it or the full
      // bind throws.
      return R.layout.epoxy_post_prayer_default;
   }

   @Override
   public LansaVexDefaultBindingModel topPadding(Integer topPadding) {
      this.onMutation();
      this.topPadding = topPadding;
      return this;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof LansaVexDefaultBindingModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         var that = (LansaVexDefaultBindingModel)other;
         // onAction and visibilityStateListener are compared only by null-ness. Models differing just in
         // which callback they hold compare equal.
         if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
         } else if (this.topPadding != null) {
            if (!this.topPadding.equals(that.topPadding)) {
               return false;
            }
         } else if (that.topPadding != null) {
            return false;
         }

         if (this.bottomPadding != null) {
            if (!this.bottomPadding.equals(that.bottomPadding)) {
               return false;
            }
         } else if (that.bottomPadding != null) {
            return false;
         }

         if (this.backgroundImageUrl != null) {
            if (!this.backgroundImageUrl.equals(that.backgroundImageUrl)) {
               return false;
            }
         } else if (that.backgroundImageUrl != null) {
            return false;
         }

         if (this.showOverlay != null) {
            if (!this.showOverlay.equals(that.showOverlay)) {
               return false;
            }
         } else if (that.showOverlay != null) {
            return false;
         }

         if (this.step != null) {
            if (!this.step.equals(that.step)) {
               return false;
            }
         } else if (that.step != null) {
            return false;
         }

         // Reached only when every data field matched; the result then depends only on whether
         // both or neither have an onAction.
         return (this.onAction == null) != (that.onAction == null) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      // 29791 = 31^3, 961 = 31^2
      int result = ((super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0)) * 961 + (this.topPadding != null ? this.topPadding.hashCode() : 0)) * 31;
      result = (result + (this.bottomPadding != null ? this.bottomPadding.hashCode() : 0)) * 31;
      result = (result + (this.backgroundImageUrl != null ? this.backgroundImageUrl.hashCode() : 0)) * 31;
      result = (result + (this.showOverlay != null ? this.showOverlay.hashCode() : 0)) * 31;
      result = (result + (this.step != null ? this.step.hashCode() : 0)) * 31;
      return result + (this.onAction != null ? 1 : 0);
   }

   @Override
   public String toString() {
      // onAction and the visibility listener are not printed; data fields appear in binding order
      // before the base description.
      return "LansaVexDefaultBindingModel_{topPadding=" + this.topPadding + ", bottomPadding=" + this.bottomPadding + ", backgroundImageUrl=" + this.backgroundImageUrl + ", showOverlay=" + this.showOverlay + ", step=" + this.step + "}" + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // Each setVariable returns false when the layout has no variable with that id, and that is
      // turned into an IllegalStateException naming the field. Variables are set top to bottom, so
      // a missing one stops the bind with the earlier ones already applied.
      if (!binding.setVariable(231, this.topPadding)) {
         throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(14, this.bottomPadding)) {
         throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(9, this.backgroundImageUrl)) {
         throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(206, this.showOverlay)) {
         throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(217, this.step)) {
         throw new IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(95, this.onAction)) {
         throw new IllegalStateException("The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // Partial rebind: a previous model of another class means the view holds unrelated values,
      // so every variable is set; otherwise only fields that differ are pushed.
      if (!(previousModel instanceof LansaVexDefaultBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         var previous = (LansaVexDefaultBindingModel)previousModel;
         // For each data field a non-null value is pushed when not equal to the previous one, and
         // a null value only when the previous was non-null. Example: topPadding 16 after 16
         // pushes nothing; null after 16 pushes null.
         if (this.topPadding != null) {
            if (!this.topPadding.equals(previous.topPadding)) {
               binding.setVariable(231, this.topPadding);
            }
         } else if (previous.topPadding != null) {
            binding.setVariable(231, this.topPadding);
         }

         if (this.bottomPadding != null) {
            if (!this.bottomPadding.equals(previous.bottomPadding)) {
               binding.setVariable(14, this.bottomPadding);
            }
         } else if (previous.bottomPadding != null) {
            binding.setVariable(14, this.bottomPadding);
         }

         if (this.backgroundImageUrl != null) {
            if (!this.backgroundImageUrl.equals(previous.backgroundImageUrl)) {
               binding.setVariable(9, this.backgroundImageUrl);
            }
         } else if (previous.backgroundImageUrl != null) {
            binding.setVariable(9, this.backgroundImageUrl);
         }

         if (this.showOverlay != null) {
            if (!this.showOverlay.equals(previous.showOverlay)) {
               binding.setVariable(206, this.showOverlay);
            }
         } else if (previous.showOverlay != null) {
            binding.setVariable(206, this.showOverlay);
         }

         if (this.step != null) {
            if (!this.step.equals(previous.step)) {
               binding.setVariable(217, this.step);
            }
         } else if (previous.step != null) {
            binding.setVariable(217, this.step);
         }

         // onAction follows the null-ness rule of equals, so a different non-null callback
         // replacing an old one is not pushed again.
         if ((this.onAction == null) != (previous.onAction == null)) {
            binding.setVariable(95, this.onAction);
         }

      }
   }

   @Override
   public void handlePostBind(DataBindingHolder holder, int position) {
      // After binding, Epoxy rechecks the hash recorded at add time; a change made during bind
      // alters it and debug validation throws.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
      // The same check before bind catches edits made after addTo.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }
}
