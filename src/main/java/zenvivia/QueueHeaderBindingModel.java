package zenvivia;

import android.view.View;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;

/**
 * Binds ten values into the epoxy_queue_header layout. The setter names come from
 * ItemModelBuilder2 and do not match the fields they set, so go by the field each one assigns, not
 * by the method name.
 */
public class QueueHeaderBindingModel extends m_2 implements h0_2, ItemModelBuilder2 {

   private w0_2 onModelBoundListener_Epoxy_GeneratedModel;
   private String text;
   private Integer backgroundColor;
   private Boolean showShuffleIcon;
   private Boolean showLoopIcon;
   private Integer shuffleIconRes;
   private String shuffleContentDescription;
   private View.OnClickListener shuffleOnClick;
   private Integer loopIconRes;
   private String loopContentDescription;
   private View.OnClickListener loopOnClick;

   @Override
   public void B3(m_2.a_2 holder) {
      super.B3(holder);
   }

   public void warnChangedDuringBind(m_2.a_2 holder, int position) {
      k3("The model was changed during the bind call.", position);
   }

   public void warnChangedAfterAdd(d0_2 controller, m_2.a_2 holder, int position) {
      k3("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public QueueHeaderBindingModel U2(long id) {
      super.U2(id);
      return this;
   }

   @Override
   public QueueHeaderBindingModel id(CharSequence key) {
      super.V2(key);
      return this;
   }

   @Override
   public void H2(r_2 holder) {
      super.H2(holder);
      I2(holder
          );
   }

   @Override
   public void e3(int pos, Object _holder) {
      // The holder must be an m_2.a_2; any other type throws ClassCastException here.
      m_2.a_2 holder = (m_2.a_2) _holder;
      this.bindWithListener(pos, holder
          );
   }

   public void bindWithListener(int pos, m_2.a_2 holder) {
      // Read once into a local so the null check and the call use the same listener.
      w0_2 modelBoundListener = onModelBoundListener_Epoxy_GeneratedModel;
      if (modelBoundListener != null) {
         modelBoundListener.a(this, holder, pos);
      }
      super.s3(pos, holder);
   }

   @Override
   public QueueHeaderBindingModel text(String text) {
      // Every setter here calls a3() before storing its value; keep that order when adding a
      // field.
      a3();
      this.text = text;
      return this;
   }

   @Override
   public void d3(float trasnlationX, float translationY, int totalScroll, int
       currentScroll, Object _holder) {
      m_2.a_2 holder = (m_2.a_2) _holder;
      this.bindWithSize(trasnlationX, translationY, totalScroll, currentScroll, 
          holder);
   }

   public void bindWithSize(float trasnlationX, float translationY, int totalScroll,
                            int currentScroll, m_2.a_2 holder) {
      super.r3(trasnlationX, translationY, totalScroll, currentScroll, holder);
   }

   /**
    * iconRes stores backgroundColor, which is bound to variable 8.
    */
   @Override
   public QueueHeaderBindingModel iconRes(Integer backgroundColor) {
      a3();
      this.backgroundColor = backgroundColor;
      return this;
   }

   /**
    * enabled stores showShuffleIcon, which is bound to variable 209.
    */
   @Override
   public QueueHeaderBindingModel enabled(Boolean showShuffleIcon) {
      a3();
      this.showShuffleIcon = showShuffleIcon;
      return this;
   }

   /**
    * showDivider stores showLoopIcon, which is bound to variable 202.
    */
   @Override
   public QueueHeaderBindingModel showDivider(Boolean showLoopIcon) {
      a3();
      this.showLoopIcon = showLoopIcon;
      return this;
   }

   /**
    * imageUrl stores shuffleContentDescription, which is bound to variable 212.
    */
   @Override
   public QueueHeaderBindingModel imageUrl(String shuffleContentDescription) {
      a3();
      this.shuffleContentDescription = shuffleContentDescription;
      return this;
   }

   /**
    * bottomPadding stores shuffleIconRes, which is bound to variable 213.
    */
   @Override
   public QueueHeaderBindingModel bottomPadding(Integer shuffleIconRes) {
      a3();
      this.shuffleIconRes = shuffleIconRes;
      return this;
   }

   /**
    * onClick stores shuffleOnClick, which is bound to variable 214.
    */
   @Override
   public QueueHeaderBindingModel onClick(View.OnClickListener shuffleOnClick) {
      a3();
      this.shuffleOnClick = shuffleOnClick;
      return this;
   }

   /**
    * subtitle stores loopContentDescription, which is bound to variable 84.
    */
   @Override
   public QueueHeaderBindingModel subtitle(String loopContentDescription) {
      a3();
      this.loopContentDescription = loopContentDescription;
      return this;
   }

   /**
    * topPadding stores loopIconRes, which is bound to variable 85.
    */
   @Override
   public QueueHeaderBindingModel topPadding(Integer loopIconRes) {
      a3();
      this.loopIconRes = loopIconRes;
      return this;
   }

   /**
    * onSecondaryClick stores loopOnClick, which is bound to variable 86.
    */
   @Override
   public QueueHeaderBindingModel onSecondaryClick(View.OnClickListener loopOnClick) {
      a3();
      this.loopOnClick = loopOnClick;
      return this;
   }

   @Override
   protected int N2() {
      return R.layout.epoxy_queue_header;
   }

   @Override
   public void z2(d0_2 controller, Object holder, int position) {
      this.warnChangedAfterAdd(controller,(m_2.a_2) holder, position);
   }

   @Override
   public void e0(Object holder, int position) {
      this.warnChangedDuringBind((m_2.a_2) holder, position);
   }

   @Override
   public void j3(Object _holder) {
      m_2.a_2 holder = (m_2.a_2) _holder;
      B3(
          holder);
   }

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
      // The three listeners count only by presence, so models that differ only in which non-null
      // listener they hold compare equal.
      if ((onModelBoundListener_Epoxy_GeneratedModel == null) != (that.onModelBoundListener_Epoxy_GeneratedModel == null)) {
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

   @Override
   public int hashCode() {
      int result = super.hashCode();
      // Only the first two multipliers differ (31³, then 31²); every later field uses 31.
      // Reordering these lines changes the hash even with the same values. Int overflow wraps
      // silently.
      result = 29791 * result + (onModelBoundListener_Epoxy_GeneratedModel != null ? 1 : 0);
      result = 961 * result + (text != null ? text.hashCode() : 0);
      result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
      result = 31 * result + (showShuffleIcon != null ? showShuffleIcon.hashCode() : 0);
      result = 31 * result + (showLoopIcon != null ? showLoopIcon.hashCode() : 0);
      result = 31 * result + (shuffleIconRes != null ? shuffleIconRes.hashCode() : 0);
      result = 31 * result + (shuffleContentDescription != null ? shuffleContentDescription.hashCode() : 0);
      // A click listener adds 1 when present and 0 when absent, never its own hash, in line with
      // equals.
      result = 31 * result + (shuffleOnClick != null ? 1 : 0);
      result = 31 * result + (loopIconRes != null ? loopIconRes.hashCode() : 0);
      result = 31 * result + (loopContentDescription != null ? loopContentDescription.hashCode() : 0);
      result = 31 * result + (loopOnClick != null ? 1 : 0);
      return result;
   }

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
   protected void y3(p_2 dataBinding) {
      // The checks run in this order; the first missing variable throws, and the variables after
      // it are never set.
      if (!dataBinding.T(222, text)) {
         throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(8, backgroundColor)) {
         throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(209, showShuffleIcon)) {
         throw new IllegalStateException("The attribute showShuffleIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(202, showLoopIcon)) {
         throw new IllegalStateException("The attribute showLoopIcon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(213, shuffleIconRes)) {
         throw new IllegalStateException("The attribute shuffleIconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(212, shuffleContentDescription)) {
         throw new IllegalStateException("The attribute shuffleContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(214, shuffleOnClick)) {
         throw new IllegalStateException("The attribute shuffleOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(85, loopIconRes)) {
         throw new IllegalStateException("The attribute loopIconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(84, loopContentDescription)) {
         throw new IllegalStateException("The attribute loopContentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
      if (!dataBinding.T(86, loopOnClick)) {
         throw new IllegalStateException("The attribute loopOnClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
      }
   }

   @Override
   protected void z3(p_2 dataBinding, w_2 previousModel) {
      // A previous model of another type, or null, gets a full bind through y3.
      if (!(previousModel instanceof QueueHeaderBindingModel)) {
         y3(dataBinding);
         return;
      }
      QueueHeaderBindingModel that = (QueueHeaderBindingModel) previousModel;
      // Each value is pushed only when it differs from the previous model's. T's result is not
      // checked here, unlike in y3.
      if (text != null ? !text.equals(that.text) : that.text != null) {
         dataBinding.T(222, text);
      }
      if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
         dataBinding.T(8, backgroundColor);
      }
      if (showShuffleIcon != null ? !showShuffleIcon.equals(that.showShuffleIcon) : that.showShuffleIcon != null) {
         dataBinding.T(209, showShuffleIcon);
      }
      if (showLoopIcon != null ? !showLoopIcon.equals(that.showLoopIcon) : that.showLoopIcon != null) {
         dataBinding.T(202, showLoopIcon);
      }
      if (shuffleIconRes != null ? !shuffleIconRes.equals(that.shuffleIconRes) : that.shuffleIconRes != null) {
         dataBinding.T(213, shuffleIconRes);
      }
      if (shuffleContentDescription != null ? !shuffleContentDescription.equals(that.shuffleContentDescription) : that.shuffleContentDescription != null) {
         dataBinding.T(212, shuffleContentDescription);
      }
      // The listeners are compared by presence only, as in equals, so swapping one non-null
      // listener for another does not call T here.
      if ((shuffleOnClick == null) != (that.shuffleOnClick == null)) {
         dataBinding.T(214, shuffleOnClick);
      }
      if (loopIconRes != null ? !loopIconRes.equals(that.loopIconRes) : that.loopIconRes != null) {
         dataBinding.T(85, loopIconRes);
      }
      if (loopContentDescription != null ? !loopContentDescription.equals(that.loopContentDescription) : that.loopContentDescription != null) {
         dataBinding.T(84, loopContentDescription);
      }
      if ((loopOnClick == null) != (that.loopOnClick == null)) {
         dataBinding.T(86, loopOnClick);
      }
   }
}
