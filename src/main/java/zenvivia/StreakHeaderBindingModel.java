/*
 * Describes an Epoxy list header row that binds a title, a Boolean flag, a constant null and two
 * click listeners into epoxy_streak_header through data binding ids 228, 195, 32, 3 and 7. Values
 * arrive through ActionRowModelBuilder setters whose names differ from the fields they write. Each
 * setter calls onMutation first, so the pre-bind and post-bind checks can detect changes made
 * after addTo. The full bind throws when the layout lacks an id, while the diff bind pushes only
 * changed values and never touches id 32. equals, hashCode and the diff bind agree: the title and
 * the Boolean compare by value, and the listeners by nullness.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class StreakHeaderBindingModel extends DataBindingEpoxyModel implements GeneratedModel, ActionRowModelBuilder {
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Written by setSubtitle and bound to id 228. A null title counts as different from any non-null
   * title in equals and in the diff bind.
   */
  private String title;

  /**
   * Written by setShowDivider and bound to id 195. As a Boolean it can be null, and null is
   * treated as different from false in equals, hashCode and the diff bind.
   */
  private Boolean showAddButton;

  /**
   * Written by setOnPrimaryClick and bound to id 3.
   */
  private View.OnClickListener addButtonClickListener;

  /**
   * Written by setOnSecondaryClick and bound to id 7.
   */
  private View.OnClickListener backButtonClickListener;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public StreakHeaderBindingModel setOnPrimaryClick(View.OnClickListener value) {
    // Each field setter calls onMutation() before it writes the field. Keep that order in any new setter.
    onMutation();
    this.addButtonClickListener = value;
    return this;
  }

  @Override
  public StreakHeaderBindingModel setOnSecondaryClick(View.OnClickListener value) {
    onMutation();
    this.backButtonClickListener = value;
    return this;
  }

  /**
   * Reached from handlePostBind after the cast. The holder is not read; only the position and the
   * message go to the check.
   */
  public void checkChangedDuringBind(DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reached from handlePreBind. Neither model nor holder is read; only the position and the
   * message go to validateStateHasNotChangedSinceAdded.
   */
  public void checkChangedBeforeBind(EpoxyViewHolder model, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StreakHeaderBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation follows super.addTo, so the "since added" checks in the bind hooks
    // measure from this point.
    addWithDebugValidation(controller);
  }

  @Override
  public StreakHeaderBindingModel setKey(CharSequence key) {
    // setKey forwards to the CharSequence form of id, so it sets the same identity as
    // id(CharSequence). Unlike the field setters, it does not itself call onMutation.
    super.id(key);
    return this;
  }

  public void handleVisibilityChanged(float width, float height, int width1, int height2, DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, width1, height2, holder);
  }

  /**
   * A null visibilityStateListener is skipped. When set, it is called before super.onVisibilityStateChanged with the same position
   * and holder.
   */
  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    { OnModelVisibilityStateChangedListener listener = this.visibilityStateListener; if (listener != null) { listener.onVisibilityStateChanged(this, holder, position); } }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public StreakHeaderBindingModel setShowDivider(Boolean value) {
    onMutation();
    this.showAddButton = value;
    return this;
  }

  /**
   * setSubtitle fills title, which the full bind sends to id 228 and the diff bind resends only
   * when it differs by equals.
   */
  @Override
  public StreakHeaderBindingModel setSubtitle(String value) {
    onMutation();
    this.title = value;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_streak_header;
  }

  /**
   * The Object-holder overrides below cast to DataBindingHolder. Any other holder type throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int width1, int height2, DataBindingHolder holder) {
    handleVisibilityChanged(width, height, width1, height2, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    checkChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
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
    if ((visibilityStateListener == null) != (that.visibilityStateListener  == null)) {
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

  @Override
  public int hashCode() {
    // 29791 and 961 are 31^3 and 31^2.
    int result = (super.hashCode() * 29791 + (visibilityStateListener != null ? 1 : 0)) * 961;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    // After the showAddButton hash is added, the running value is multiplied by 961 before
    // addButtonClickListener adds 0 or 1, then by 31 before backButtonClickListener adds its 0 or
    // 1. Example: a value of 10 with both listeners set gives (10 * 961 + 1) * 31 + 1 = 297942.
    result = (result + (showAddButton != null ? showAddButton.hashCode() : 0)) * 961 + (addButtonClickListener != null ? 1 : 0);
    return result * 31 + (backButtonClickListener != null ? 1 : 0);
  }


  @Override
  public String toString() {
    // The dateUtils entry always prints null, matching the constant bound to id 32, and both
    // listeners are printed through their own toString.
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
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable throws IllegalStateException and stops the bind, so the variables
    // after it stay unset. Every id here must exist in the layout returned by getDefaultLayout.
    if (!binding.setVariable(228, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(195, showAddButton)) {
      throw new IllegalStateException("The attribute showAddButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Id 32 always receives null. The partial rebind never sets it, so it is written only on a full bind through
    // the full bind.
    if (!binding.setVariable(32, null)) {
      throw new IllegalStateException("The attribute dateUtils was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(3, addButtonClickListener)) {
      throw new IllegalStateException("The attribute addButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(7, backButtonClickListener)) {
      throw new IllegalStateException("The attribute backButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    checkChangedBeforeBind(model, (DataBindingHolder) holder, position);
  }

  // Sets only the variables that differ from the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel diffModel) {
    // A diff model of another class gives nothing to compare against. Every variable is then set
    // through the full bind, including its throwing checks.
    if (!(diffModel instanceof StreakHeaderBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    StreakHeaderBindingModel that = (StreakHeaderBindingModel) diffModel;
    // Unlike the full bind, these partial updates ignore the boolean that setVariable returns.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(228, title);
    }
    if (showAddButton != null ? !showAddButton.equals(that.showAddButton) : that.showAddButton != null) {
      binding.setVariable(195, showAddButton);
    }
    // The listeners use the nullness rule from equals, so swapping one non-null listener for
    // another sends nothing to ids 3 or 7.
    if ((addButtonClickListener == null) != (that.addButtonClickListener  == null)) {
      binding.setVariable(3, addButtonClickListener);
    }
    if ((backButtonClickListener == null) != (that.backButtonClickListener  == null)) {
      binding.setVariable(7, backButtonClickListener);
    }
  }
}
