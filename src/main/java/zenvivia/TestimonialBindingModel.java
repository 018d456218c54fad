/*
 * Holds one TestimonialModel for the epoxy_testimonial layout and binds it as data binding
 * variable 221. Equality, hashing and the partial rebind all depend on TestimonialModel's own
 * equals and hashCode. A full bind throws IllegalStateException when the layout rejects the
 * variable. A bind that gets a previous TestimonialBindingModel sets the variable only when the
 * testimonial differs. The pre- and post-bind hooks run validateStateHasNotChangedSinceAdded with
 * their own messages. Visibility-state events reach the optional listener before the base class.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import app.hallow.android.models.view.TestimonialModel;

public class TestimonialBindingModel extends DataBindingEpoxyModel implements GeneratedModel, TestimonialModelBuilder {

   /**
    * equals and hashCode look only at whether this is null. Models with different listeners can
    * still be equal.
    */
   private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
   /**
    * May be null. equals, hashCode and the partial bind treat two nulls as equal, and a null adds
    * 0 to the hash.
    */
   private TestimonialModel testimonial;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
   }

   /**
    * Reached from handlePostBind after binding, so it catches a setter call made during the bind.
    */
   public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   /**
    * Reached from handlePreBind. controller and holder go unused; only the position and message
    * reach the check.
    */
   public void warnChangedAfterAdd(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Returns this as TestimonialBindingModel so a chain can go on to testimonial() without a cast.
    */
   @Override
   public TestimonialBindingModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * title takes the key that id() takes in the other models here and passes it to super.id. It stores
    * no title field of its own.
    */
   @Override
   public TestimonialBindingModel title(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Only forwards to handleVisibilityChanged, which hands the values to the base class. The
    * visibility-state listener is not told of these events.
    */
   @Override
   public void onVisibilityChanged(float trasnlationX, float translationY, int totalScroll, int
       currentScroll, DataBindingEpoxyModel.DataBindingHolder _holder) {
      DataBindingEpoxyModel.DataBindingHolder holder = _holder;
      this.handleVisibilityChanged(trasnlationX, translationY, totalScroll, currentScroll, 
          holder);
   }

   public void handleVisibilityChanged(float trasnlationX, float translationY, int totalScroll,
       int currentScroll, DataBindingEpoxyModel.DataBindingHolder holder) {
      super.onVisibilityChanged(trasnlationX, translationY, totalScroll, currentScroll, holder);
   }

   /**
    * The argument is the controller. super.addTo runs before addWithDebugValidation receives it.
    */
   @Override
   public void addTo(EpoxyController holder) {
      super.addTo(holder);
      addWithDebugValidation(holder
          );
   }

   @Override
   public void onVisibilityStateChanged(int pos, DataBindingEpoxyModel.DataBindingHolder _holder) {
      DataBindingEpoxyModel.DataBindingHolder holder = _holder;
      this.handleVisibilityStateChanged(pos, holder
          );
   }

   public void handleVisibilityStateChanged(int pos, DataBindingEpoxyModel.DataBindingHolder holder) {
      // Read once into a local so the null check and the call use the same listener; it runs
      // before super.onVisibilityStateChanged.
      OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
      if (listener != null) {
         listener.onVisibilityStateChanged(this, holder, pos);
      }
      super.onVisibilityStateChanged(pos, holder);
   }

   @Override
   public TestimonialBindingModel testimonial(TestimonialModel testimonial) {
      // onMutation() is called before the field changes, as in every setter here.
      onMutation();
      this.testimonial = testimonial;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_testimonial;
   }

   /**
    * The holder is cast to DataBindingHolder without a check, so any other holder type throws
    * ClassCastException here.
    */
   @Override
   public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
      this.warnChangedAfterAdd(controller,(DataBindingEpoxyModel.DataBindingHolder) holder, position);
   }

   @Override
   public void handlePostBind(Object holder, int position) {
      this.warnChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
   }


   /**
    * Example: two models holding testimonials that TestimonialModel.equals reports as equal, with
    * no listener and equal base state, are equal. If only one testimonial is null, they are not.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof TestimonialBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      TestimonialBindingModel that = (TestimonialBindingModel) o;
      if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
         return false;
      }
      if (testimonial != null ? !testimonial.equals(that.testimonial) : that.testimonial != null) {
         return false;
      }
      return true;
   }

   /**
    * Example: with base hash h, no listener and a null testimonial, the result is 961 * (29791 *
    * h). Overflow wraps as int arithmetic does.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 961 * result + (testimonial != null ? testimonial.hashCode() : 0);
      return result;
   }

   /**
    * The testimonial is printed through its own toString, or as null when unset.
    */
   @Override
   public String toString() {
      return "TestimonialBindingModel_{"
          + "testimonial=" + testimonial
          + "}"
          + super.toString();
   }

   // The number is the layout's data binding variable id.
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding) {
      // A false result from setVariable means the layout lacks variable 221; binding fails at once instead
      // of leaving it unset.
      if (!dataBinding.setVariable(221, testimonial)) {
         throw new IllegalStateException("The attribute testimonial was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A null previous model fails instanceof and, like one of another type, takes the full bind
    * with its check.
    */
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
      if (!(previousModel instanceof TestimonialBindingModel)) {
         setDataBindingVariables(dataBinding);
         return;
      }
      TestimonialBindingModel that = (TestimonialBindingModel) previousModel;
      // The result of setVariable is not checked on this path; only the full bind throws when the
      // layout rejects variable 221.
      if (testimonial != null ? !testimonial.equals(that.testimonial) : that.testimonial != null) {
         dataBinding.setVariable(221, testimonial);
      }
   }
}
