/*
 * Epoxy data-binding model for a row in the epoxy_guide_item layout, binding three values: a
 * Guide, a Kotlin Function1 tap callback and a string held in imageUrl. Each setter calls
 * onMutation before writing, so once the model is added to a controller Epoxy's debug validation
 * rejects further changes. equals and hashCode cover the data fields by value and the callbacks
 * only by null-ness; the same rules decide which variables a partial rebind pushes, and the pre-
 * and post-bind hooks recheck the hash taken when the model was added.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.Guide;
import kotlin.jvm.functions.Function1;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GuideItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingHolder>, GuideItemBuilder {
   private OnModelVisibilityStateChangedListener<GuideItemBindingModel, DataBindingHolder> visibilityStateListener;
   private Guide guide;
   private Function1 onTap;
   private String imageUrl;

   @Override
   public void unbind(DataBindingHolder holder) {
      super.unbind(holder);
   }

   @Override
   public GuideItemBindingModel setGuide(Guide guide) {
      // onMutation comes before the write so a change to an already-added model is rejected before
      // the field is altered.
      this.onMutation();
      this.guide = guide;
      return this;
   }

   @Override
   public GuideItemBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public GuideItemBindingModel setId(CharSequence id) {
      super.id(id);
      return this;
   }

   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      this.addWithDebugValidation(holder);
   }

   @Override
   public GuideItemBindingModel setTitle(String imageUrl) {
      this.onMutation();
      // The argument is stored in imageUrl and reaches the layout through the same variable id
      // that setDataBindingVariables uses for imageUrl.
      this.imageUrl = imageUrl;
      return this;
   }

   @Override
   public GuideItemBindingModel setListener(Function1 onTap) {
      this.onMutation();
      this.onTap = onTap;
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
      if (this.visibilityStateListener != null) {
         this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, holder);
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_guide_item;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof GuideItemBindingModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         GuideItemBindingModel that = (GuideItemBindingModel)other;
         // Check order: visibility listener null-ness, then guide by equals, then onTap null-ness,
         // then imageUrl by equals; the first mismatch returns false, and a null field matches
         // only a null field.
         if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
         } else if (this.guide != null) {
            if (!this.guide.equals(that.guide)) {
               return false;
            }
         } else if (that.guide != null) {
            return false;
         }

         if ((this.onTap == null) != (that.onTap == null)) {
            return false;
         } else {
            if (this.imageUrl != null) {
               if (!this.imageUrl.equals(that.imageUrl)) {
                  return false;
               }
            } else if (that.imageUrl != null) {
               return false;
            }

            return true;
         }
      }
   }

   /**
    * onTap and visibilityStateListener add only 1 or 0, matching equals. Guide.hashCode must agree with
    * Guide.equals for the diff to hold.
    */
   @Override
   public int hashCode() {
      // 29791 = 31^3, 961 = 31^2
      int result = super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0);
      result = (result * 961 + (this.guide != null ? this.guide.hashCode() : 0)) * 31;
      result = (result + (this.onTap != null ? 1 : 0)) * 31;
      return result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Callbacks are left out of the text; only guide and imageUrl are printed ahead of the base
      // description.
      return "GuideItemBindingModel_{guide=" + this.guide + ", imageUrl=" + this.imageUrl + "}" + super.toString();
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding) {
      // setVariable returns false when the layout has no variable with that id, which is turned
      // into an exception naming the field. Variables are set in order, so if the imageUrl
      // variable is missing, guide and onTap are already set when it throws.
      if (!binding.setVariable(50, this.guide)) {
         throw new IllegalStateException("The attribute guide was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(152, this.onTap)) {
         throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      } else if (!binding.setVariable(61, this.imageUrl)) {
         throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
      // Partial rebind with the previously bound model: a model of another class gets the full
      // bind, while one of this class has each variable pushed only if its value differs.
      if (!(previousModel instanceof GuideItemBindingModel)) {
         this.setDataBindingVariables(binding);
      } else {
         GuideItemBindingModel previous = (GuideItemBindingModel)previousModel;
         // A non-null guide is pushed when it is not equal to the previous one; a null guide is
         // pushed only if the previous was non-null, so the binding receives the null.
         if (this.guide != null) {
            if (!this.guide.equals(previous.guide)) {
               binding.setVariable(50, this.guide);
            }
         } else if (previous.guide != null) {
            binding.setVariable(50, this.guide);
         }

         // As in equals, only null-ness counts: replacing one non-null onTap with another pushes
         // nothing new to the binding.
         if ((this.onTap == null) != (previous.onTap == null)) {
            binding.setVariable(152, this.onTap);
         }

         if (this.imageUrl != null) {
            if (!this.imageUrl.equals(previous.imageUrl)) {
               binding.setVariable(61, this.imageUrl);
            }
         } else if (previous.imageUrl != null) {
            binding.setVariable(61, this.imageUrl);
         }

      }
   }

   @Override
   public void handlePostBind(DataBindingHolder holder, int position) {
      // After binding, Epoxy's debug validation throws if hashCode no longer matches the value
      // recorded when the model was added, meaning the model changed during bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
      // The same check before binding catches changes made between addTo and the bind.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }
}
