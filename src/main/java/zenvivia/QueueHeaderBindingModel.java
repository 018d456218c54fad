/*
 * Holds ten values for the epoxy_queue_header layout: a text, a background color, two show flags,
 * two icon resources, two content descriptions and two click listeners. Each value is bound as its
 * own data binding variable. Apart from text, every setter reached through ItemModelBuilder2
 * stores into a field with a different name, so each setter below names its field and variable. A
 * full bind sets all ten variables in field order and throws at the first one the layout rejects.
 * A bind that gets a previous QueueHeaderBindingModel sets only the values that differ.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

/**
 * ItemModelBuilder2 supplies the setter names, so a call such as iconRes(x) sets the background
 * color. Read the setter bodies, not their names, to know which variable a call reaches.
 */
public class QueueHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel, ItemModelBuilder2 {

   /**
    * equals and hashCode look only at whether this is null, as they do for the two click
    * listeners.
    */
   private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
   /**
    * All ten value fields are boxed or reference types and may be null. equals, hashCode and the
    * partial bind treat two nulls as equal.
    */
   private String text;
   private Integer backgroundColor;
   private Boolean showShuffleIcon;
   private Boolean showLoopIcon;
   private Integer shuffleIconRes;
   private String shuffleContentDescription;
   /**
    * This and loopOnClick count in equals, hashCode and the partial bind only by whether they are
    * set, never by which listener they hold.
    */
   private View.OnClickListener shuffleOnClick;
   private Integer loopIconRes;
   private String loopContentDescription;
   private View.OnClickListener loopOnClick;

   @Override
   public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
      super.unbind(holder);
   }

   /**
    * handlePostBind calls this after binding and handlePreBind calls warnChangedAfterAdd before
    * it. Both pass only the message and position on.
    */
   public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   public void warnChangedAfterAdd(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   /**
    * Both id overloads return this as QueueHeaderBindingModel so a chain keeps the setters below.
    */
   @Override
   public QueueHeaderBindingModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public QueueHeaderBindingModel id(CharSequence key) {
      super.id(key);
      return this;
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

   /**
    * The listener is read once into a local. When present, it runs before the base class handles
    * the event.
    */
   public void handleVisibilityStateChanged(int pos, DataBindingEpoxyModel.DataBindingHolder holder) {
      OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
      if (listener != null) {
         listener.onVisibilityStateChanged(this, holder, pos);
      }
      super.onVisibilityStateChanged(pos, holder);
   }

   @Override
   public QueueHeaderBindingModel text(String text) {
      // Every setter here calls onMutation() before storing its value; keep that order when adding a
      // field.
      onMutation();
      this.text = text;
      return this;
   }

   /**
    * Only forwards to handleVisibilityChanged and the base class. No listener is notified for
    * these events.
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
    * iconRes stores into backgroundColor, which is bound as variable 8.
    */
   @Override
   public QueueHeaderBindingModel iconRes(Integer backgroundColor) {
      onMutation();
      this.backgroundColor = backgroundColor;
      return this;
   }

   /**
    * enabled stores into showShuffleIcon, which is bound as variable 209.
    */
   @Override
   public QueueHeaderBindingModel enabled(Boolean showShuffleIcon) {
      onMutation();
      this.showShuffleIcon = showShuffleIcon;
      return this;
   }

   /**
    * showDivider stores into showLoopIcon, which is bound as variable 202.
    */
   @Override
   public QueueHeaderBindingModel showDivider(Boolean showLoopIcon) {
      onMutation();
      this.showLoopIcon = showLoopIcon;
      return this;
   }

   /**
    * imageUrl stores into shuffleContentDescription, which is bound as variable 212.
    */
   @Override
   public QueueHeaderBindingModel imageUrl(String shuffleContentDescription) {
      onMutation();
      this.shuffleContentDescription = shuffleContentDescription;
      return this;
   }

   /**
    * bottomPadding stores into shuffleIconRes, which is bound as variable 213.
    */
   @Override
   public QueueHeaderBindingModel bottomPadding(Integer shuffleIconRes) {
      onMutation();
      this.shuffleIconRes = shuffleIconRes;
      return this;
   }

   /**
    * onClick stores into shuffleOnClick, which is bound as variable 214.
    */
   @Override
   public QueueHeaderBindingModel onClick(View.OnClickListener shuffleOnClick) {
      onMutation();
      this.shuffleOnClick = shuffleOnClick;
      return this;
   }

   /**
    * subtitle stores into loopContentDescription, which is bound as variable 84.
    */
   @Override
   public QueueHeaderBindingModel subtitle(String loopContentDescription) {
      onMutation();
      this.loopContentDescription = loopContentDescription;
      return this;
   }

   /**
    * topPadding stores into loopIconRes, which is bound as variable 85.
    */
   @Override
   public QueueHeaderBindingModel topPadding(Integer loopIconRes) {
      onMutation();
      this.loopIconRes = loopIconRes;
      return this;
   }

   /**
    * onSecondaryClick stores into loopOnClick, which is bound as variable 86.
    */
   @Override
   public QueueHeaderBindingModel onSecondaryClick(View.OnClickListener loopOnClick) {
      onMutation();
      this.loopOnClick = loopOnClick;
      return this;
   }

   @Override
   protected int getDefaultLayout() {
      return R.layout.epoxy_queue_header;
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
    * Example: two models alike in every value but holding different non-null shuffleOnClick
    * listeners are equal. If one has a loopOnClick and the other has none, they are not.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (!(o instanceof QueueHeaderBindingModel)) {
         return false;
      }
      if (!super.equals(o)) {
         return false;
      }
      QueueHeaderBindingModel that = (QueueHeaderBindingModel) o;
      if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
         return false;
      }
      if (text != null ? !text.equals(that.text) : that.text != null) {
         return false;
      }
      if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
         return false;
      }
      if (showShuffleIcon != null ? !showShuffleIcon.equals(that.showShuffleIcon) : that.showShuffleIcon != null) {
         return false;
      }
      if (showLoopIcon != null ? !showLoopIcon.equals(that.showLoopIcon) : that.showLoopIcon != null) {
         return false;
      }
      if (shuffleIconRes != null ? !shuffleIconRes.equals(that.shuffleIconRes) : that.shuffleIconRes != null) {
         return false;
      }
      if (shuffleContentDescription != null ? !shuffleContentDescription.equals(that.shuffleContentDescription) : that.shuffleContentDescription != null) {
         return false;
      }
      if ((shuffleOnClick == null) != (that.shuffleOnClick == null)) {
         return false;
      }
      if (loopIconRes != null ? !loopIconRes.equals(that.loopIconRes) : that.loopIconRes != null) {
         return false;
      }
      if (loopContentDescription != null ? !loopContentDescription.equals(that.loopContentDescription) : that.loopContentDescription != null) {
         return false;
      }
      if ((loopOnClick == null) != (that.loopOnClick == null)) {
         return false;
      }
      return true;
   }

   /**
    * A listener adds 1 when set and 0 when null. Setting or clearing one changes the hash, but
    * replacing one non-null listener with another does not. Overflow wraps as int arithmetic does.
    */
   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
      result = 961 * result + (text != null ? text.hashCode() : 0);
      result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
      result = 31 * result + (showShuffleIcon != null ? showShuffleIcon.hashCode() : 0);
      result = 31 * result + (showLoopIcon != null ? showLoopIcon.hashCode() : 0);
      result = 31 * result + (shuffleIconRes != null ? shuffleIconRes.hashCode() : 0);
      result = 31 * result + (shuffleContentDescription != null ? shuffleContentDescription.hashCode() : 0);
      result = 31 * result + (shuffleOnClick != null ? 1 : 0);
      result = 31 * result + (loopIconRes != null ? loopIconRes.hashCode() : 0);
      result = 31 * result + (loopContentDescription != null ? loopContentDescription.hashCode() : 0);
      result = 31 * result + (loopOnClick != null ? 1 : 0);
      return result;
   }

   /**
    * Listeners are printed through their own toString, and null values appear as null.
    */
   @Override
   public String toString() {
      return "QueueHeaderBindingModel_{"
          + "text=" + text
          + ", backgroundColor=" + backgroundColor
          + ", showShuffleIcon=" + showShuffleIcon
          + ", showLoopIcon=" + showLoopIcon
          + ", shuffleIconRes=" + shuffleIconRes
          + ", shuffleContentDescription=" + shuffleContentDescription
          + ", shuffleOnClick=" + shuffleOnClick
          + ", loopIconRes=" + loopIconRes
          + ", loopContentDescription=" + loopContentDescription
          + ", loopOnClick=" + loopOnClick
          + "}"
          + super.toString();
   }

   // The numbers are the layout's data binding variable ids.
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding) {
      // The variables are set in field order and the first rejected one throws. Any later
      // variables are left as they already were on the binding.
      if (!dataBinding.setVariable(222, text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(8, backgroundColor)) {
         throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(209, showShuffleIcon)) {
         throw new IllegalStateException("The attribute showShuffleIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(202, showLoopIcon)) {
         throw new IllegalStateException("The attribute showLoopIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(213, shuffleIconRes)) {
         throw new IllegalStateException("The attribute shuffleIconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(212, shuffleContentDescription)) {
         throw new IllegalStateException("The attribute shuffleContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(214, shuffleOnClick)) {
         throw new IllegalStateException("The attribute shuffleOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(85, loopIconRes)) {
         throw new IllegalStateException("The attribute loopIconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(84, loopContentDescription)) {
         throw new IllegalStateException("The attribute loopContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.setVariable(86, loopOnClick)) {
         throw new IllegalStateException("The attribute loopOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   /**
    * A null previous model fails instanceof and, like one of another type, takes the full bind
    * with its checks.
    */
   @Override
   protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
      if (!(previousModel instanceof QueueHeaderBindingModel)) {
         setDataBindingVariables(dataBinding);
         return;
      }
      QueueHeaderBindingModel that = (QueueHeaderBindingModel) previousModel;
      // Each value is pushed only when it differs from the previous model's. setVariable's result is not
      // checked here, unlike in the full bind.
      if (text != null ? !text.equals(that.text) : that.text != null) {
         dataBinding.setVariable(222, text);
      }
      // Example: the previous model had backgroundColor 5 and this one has 5 with a changed text,
      // so only variable 222 is set.
      if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
         dataBinding.setVariable(8, backgroundColor);
      }
      if (showShuffleIcon != null ? !showShuffleIcon.equals(that.showShuffleIcon) : that.showShuffleIcon != null) {
         dataBinding.setVariable(209, showShuffleIcon);
      }
      if (showLoopIcon != null ? !showLoopIcon.equals(that.showLoopIcon) : that.showLoopIcon != null) {
         dataBinding.setVariable(202, showLoopIcon);
      }
      if (shuffleIconRes != null ? !shuffleIconRes.equals(that.shuffleIconRes) : that.shuffleIconRes != null) {
         dataBinding.setVariable(213, shuffleIconRes);
      }
      if (shuffleContentDescription != null ? !shuffleContentDescription.equals(that.shuffleContentDescription) : that.shuffleContentDescription != null) {
         dataBinding.setVariable(212, shuffleContentDescription);
      }
      // The listeners are compared by presence only, as in equals, so swapping one non-null
      // listener for another does not call setVariable here.
      if ((shuffleOnClick == null) != (that.shuffleOnClick == null)) {
         dataBinding.setVariable(214, shuffleOnClick);
      }
      // Example: with loopIconRes null before and 7 now, equals fails and variable 85 receives 7.
      // With null on both sides, nothing is set.
      if (loopIconRes != null ? !loopIconRes.equals(that.loopIconRes) : that.loopIconRes != null) {
         dataBinding.setVariable(85, loopIconRes);
      }
      if (loopContentDescription != null ? !loopContentDescription.equals(that.loopContentDescription) : that.loopContentDescription != null) {
         dataBinding.setVariable(84, loopContentDescription);
      }
      if ((loopOnClick == null) != (that.loopOnClick == null)) {
         dataBinding.setVariable(86, loopOnClick);
      }
   }
}
