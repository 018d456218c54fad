/*
 * Holds one string for the epoxy_header layout and pushes it into a data binding as variable 222.
 * A full bind sets the variable and throws IllegalStateException when the layout rejects it. A
 * bind that gets a previous HeaderBindingModel sets the variable only when the text differs.
 * handlePreBind and handlePostBind both run validateStateHasNotChangedSinceAdded for the position,
 * each with its own message. Visibility-state events reach the optional listener first and then
 * the base class.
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

/**
 * Binds one text value into the epoxy_header layout. The text takes part in equals, hashCode and
 * the partial rebind.
 */
public class HeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel, IdTextModelBuilder {

   /**
    * equals and hashCode look only at whether this is null. Two models holding different non-null
    * listeners can therefore still be equal.
    */
   private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
   /**
    * May be null. equals, hashCode and both binds treat two null texts as equal, and a null text
    * adds 0 to the hash.
    */
   private String text;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
   }

   /**
    * Reached from handlePostBind after binding, so it catches a setter call made while the bind
    * ran.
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
    * Returns this as HeaderBindingModel so a chain can go on to text() without a cast;
    * id(CharSequence) below does the same.
    */
   @Override
   public HeaderBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public HeaderBindingModel id(CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Only forwards to handleVisibilityChanged, which passes the values to the base class. The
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
      OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
      if (listener != null) {
         // The visibility-state listener runs before super.onVisibilityStateChanged is called.
         listener.onVisibilityStateChanged(this, holder, pos);
      }
      super.onVisibilityStateChanged(pos, holder);
   }

   @Override
   public HeaderBindingModel text(String text) {
      // Every setter here calls onMutation() before storing its value; keep that order when adding a
      // field.
      onMutation();
      this.text = text;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_header;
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
    * Example: two models with text "Today", no listener and equal base state are equal. Setting
    * one text to null makes them unequal, and so does giving only one of them a listener.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof HeaderBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      HeaderBindingModel that = (HeaderBindingModel) o;
      if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
         return false;
      }
      if (text != null ? !text.equals(that.text) : that.text != null) {
         return false;
      }
      return true;
   }

   /**
    * Example: with base hash h, a listener set and a null text, the result is 961 * (29791 * h +
    * 1) + 0. Overflow wraps as in any int arithmetic.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 961 * result + (text != null ? text.hashCode() : 0);
      return result;
   }

   /**
    * The text is printed without quotes, so a null shows as text=null, followed by the base class
    * string.
    */
   @Override
   public String toString() {
      return "HeaderBindingModel_{"
          + "text=" + text
          + "}"
          + super.toString();
   }

   // The numbers are the layout's data binding variable ids.
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding) {
      // A false result from setVariable means the layout has no such variable; binding fails at once instead
      // of leaving text unset.
      if (!dataBinding.setVariable(222, text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A null previous model fails instanceof and, like one of another type, takes the full bind
    * with its check.
    */
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
      if (!(previousModel instanceof HeaderBindingModel)) {
         setDataBindingVariables(dataBinding);
         return;
      }
      HeaderBindingModel that = (HeaderBindingModel) previousModel;
      // Only a changed text is pushed, and setVariable's result is not checked here, unlike in the full bind.
      if (text != null ? !text.equals(that.text) : that.text != null) {
         dataBinding.setVariable(222, text);
      }
   }
}
