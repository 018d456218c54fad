package zenvivia;

import android.view.View;

import androidx.databinding.p_2;

import app.hallow.android.R;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.m_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

public class StreakHeaderBindingModel extends m_2 implements h0_2, ActionRowModelBuilder {
  private w0_2 boundListener;

  private String title;

  private Boolean showAddButton;

  private View.OnClickListener addButtonClickListener;

  private View.OnClickListener backButtonClickListener;

  @Override
  public void B3(a_2 holder) {
    super.B3(holder);
  }

  @Override
  public StreakHeaderBindingModel setOnPrimaryClick(View.OnClickListener value) {
    // Each field setter calls a3() before it writes the field. Keep that order in any new setter.
    a3();
    this.addButtonClickListener = value;
    return this;
  }

  @Override
  public StreakHeaderBindingModel setOnSecondaryClick(View.OnClickListener value) {
    a3();
    this.backButtonClickListener = value;
    return this;
  }

  public void checkChangedDuringBind(a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(d0_2 model, a_2 holder, int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StreakHeaderBindingModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public void H2(r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @Override
  public StreakHeaderBindingModel setKey(CharSequence key) {
    super.V2(key);
    return this;
  }

  public void bindWithSize(float width, float height, int width1, int height2, a_2 holder) {
    super.r3(width, height, width1, height2, holder);
  }

  /**
   * A null boundListener is skipped. When set, it is called before super.s3 with the same position
   * and holder.
   */
  public void notifyModelBound(int position, a_2 holder) {
    { w0_2 listener = this.boundListener; if (listener != null) { listener.a(this, holder, position); } }
    super.s3(position, holder);
  }

  @Override
  public StreakHeaderBindingModel setShowDivider(Boolean value) {
    a3();
    this.showAddButton = value;
    return this;
  }

  @Override
  public StreakHeaderBindingModel setSubtitle(String value) {
    a3();
    this.title = value;
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_streak_header;
  }

  /**
   * This and the other Object-holder overrides cast to a_2. Any other holder type throws
   * ClassCastException.
   */
  @Override
  public void d3(float width, float height, int width1, int height2, Object holder) {
    bindWithSize(width, height, width1, height2, (a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    checkChangedDuringBind((a_2) holder, position);
  }

  @Override
  public void e3(int position, Object holder) {
    notifyModelBound(position, (a_2) holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StreakHeaderBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StreakHeaderBindingModel that = (StreakHeaderBindingModel) o;
    // Listeners count only by whether they are null, so two models holding different non-null
    // click listeners compare equal. hashCode follows the same rule.
    if ((boundListener == null) != (that.boundListener  == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (showAddButton != null ? !showAddButton.equals(that.showAddButton) : that.showAddButton != null) {
      return false;
    }
    if ((addButtonClickListener == null) != (that.addButtonClickListener  == null)) {
      return false;
    }
    if ((backButtonClickListener == null) != (that.backButtonClickListener  == null)) {
      return false;
    }
    return true;
  }

  /**
   * Fields are mixed in the same order as in equals, and each listener adds only 1 or 0, so equal
   * models hash equally. With every field null the result is super.hashCode() * 31^9, wrapping on
   * int overflow.
   */
  @Override
  public int hashCode() {
    // 29791 and 961 are 31^3 and 31^2.
    int result = (super.hashCode() * 29791 + (boundListener != null ? 1 : 0)) * 961;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (showAddButton != null ? showAddButton.hashCode() : 0)) * 961 + (addButtonClickListener != null ? 1 : 0);
    return result * 31 + (backButtonClickListener != null ? 1 : 0);
  }

  @Override
  public void j3(Object holder) {
    B3((a_2) holder);
  }

  @Override
  public String toString() {
    // dateUtils always prints as null because no field backs it.
    return "StreakHeaderBindingModel_{"
        + "title=" + title
        + ", showAddButton=" + showAddButton
        + ", dateUtils=" + null
        + ", addButtonClickListener=" + addButtonClickListener
        + ", backButtonClickListener=" + backButtonClickListener
        + "}"
        + super.toString();
  }

  @Override
  protected void y3(p_2 binding) {
    // A false result from T throws IllegalStateException and stops the bind, so the variables
    // after it stay unset. Every id here must exist in the layout returned by N2.
    if (!binding.T(228, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(195, showAddButton)) {
      throw new IllegalStateException("The attribute showAddButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Id 32 always receives null. z3 never sets it, so it is written only on a full bind through
    // y3.
    if (!binding.T(32, null)) {
      throw new IllegalStateException("The attribute dateUtils was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(3, addButtonClickListener)) {
      throw new IllegalStateException("The attribute addButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(7, backButtonClickListener)) {
      throw new IllegalStateException("The attribute backButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void z2(d0_2 model, Object holder, int position) {
    checkChangedBeforeBind(model, (a_2) holder, position);
  }

  // Sets only the variables that differ from the previous model.
  @Override
  protected void z3(p_2 binding, w_2 diffModel) {
    // A diff model of another class gives nothing to compare against. Every variable is then set
    // through y3, including its throwing checks.
    if (!(diffModel instanceof StreakHeaderBindingModel)) {
      y3(binding);
      return;
    }
    StreakHeaderBindingModel that = (StreakHeaderBindingModel) diffModel;
    // Unlike y3, these partial updates ignore the boolean that T returns.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.T(228, title);
    }
    if (showAddButton != null ? !showAddButton.equals(that.showAddButton) : that.showAddButton != null) {
      binding.T(195, showAddButton);
    }
    // Listeners are rebound only when one side is null and the other is not, matching equals. A
    // different non-null listener replacing an old one is not pushed to the binding here.
    if ((addButtonClickListener == null) != (that.addButtonClickListener  == null)) {
      binding.T(3, addButtonClickListener);
    }
    if ((backButtonClickListener == null) != (that.backButtonClickListener  == null)) {
      binding.T(7, backButtonClickListener);
    }
  }
}
