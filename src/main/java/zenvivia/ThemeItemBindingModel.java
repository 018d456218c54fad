/*
 * Describes a selectable theme row in an Epoxy list, binding a title, a description, a Boolean
 * selection flag and a click listener into epoxy_theme_item through data binding ids 228, 35, 74
 * and 143. The ActionItemModelBuilder2 setters fill these fields, each calling onMutation first so
 * the checks in handlePreBind and handlePostBind can detect changes made after addTo. A full bind
 * sets all four ids and throws if the layout lacks one. A diff bind against a prior
 * ThemeItemBindingModel sets only the ids whose values changed. The strings and the Boolean
 * compare by value in equals, hashCode and the diff, while the listeners compare by nullness only.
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

public class ThemeItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, ActionItemModelBuilder2 {
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  private String title;

  /**
   * Written by setIconUrl, bound to id 35, and printed as description by toString.
   */
  private String description;

  /**
   * Written by setEnabled and bound to id 74. A null value is treated as different from false in
   * equals and in the diff bind.
   */
  private Boolean isSelected;

  /**
   * Written by setOnClick and bound to id 143. It is compared by nullness only, so a new non-null
   * listener that replaces another is not rebound by the diff.
   */
  private View.OnClickListener onSelect;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public ThemeItemBindingModel setIconUrl(String iconUrl) {
    // Each field setter calls onMutation() before it writes the field. Keep that order in any new setter.
    onMutation();
    this.description = iconUrl;
    return this;
  }

  /**
   * Reached from handlePostBind after the cast. The holder is not read; only the position and the
   * message go to the check.
   */
  public void checkChangedDuringBind(DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(EpoxyViewHolder model, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ThemeItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ThemeItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // addWithDebugValidation runs after super.addTo, so the "since added" checks in the bind hooks
    // measure from this call.
    addWithDebugValidation(controller);
  }

  @Override
  public ThemeItemBindingModel setEnabled(Boolean isSelected) {
    onMutation();
    this.isSelected = isSelected;
    return this;
  }

  @Override
  public ThemeItemBindingModel setOnClick(View.OnClickListener onSelect) {
    onMutation();
    this.onSelect = onSelect;
    return this;
  }

  public void handleVisibilityChanged(float width, float height, int width1, int height2, DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, width1, height2, holder);
  }

  /**
   * A null visibilityStateListener is skipped. When set, it is called before super.onVisibilityStateChanged.
   */
  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    { OnModelVisibilityStateChangedListener listener = this.visibilityStateListener; if (listener != null) { listener.onVisibilityStateChanged(this, holder, position); } }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * setTitle is the only field setter here whose name matches the field it writes: setIconUrl,
   * setEnabled and setOnClick fill description, isSelected and onSelect.
   */
  @Override
  public ThemeItemBindingModel setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_theme_item;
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
    if (!(o instanceof ThemeItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ThemeItemBindingModel that = (ThemeItemBindingModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener  == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null) {
      return false;
    }
    if ((onSelect == null) != (that.onSelect  == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each value field adds its own hashCode, or 0 when null, before the next multiply by 31.
   * onSelect adds only 1 or 0 at the end, so two models that differ only in which non-null
   * listener they hold hash the same, which matches equals.
   */
  @Override
  public int hashCode() {
    // 29791 and 961 are 31^3 and 31^2.
    int result = (super.hashCode() * 29791 + (visibilityStateListener != null ? 1 : 0)) * 961;
    result = (result + (title != null ? title.hashCode() : 0)) * 31;
    result = (result + (description != null ? description.hashCode() : 0)) * 31;
    result = (result + (isSelected != null ? isSelected.hashCode() : 0)) * 31;
    return result + (onSelect != null ? 1 : 0);
  }


  @Override
  public String toString() {
    // Prints all four fields, with onSelect shown through its own toString, then appends the base
    // class text after the closing brace.
    return "ThemeItemBindingModel_{"
        + "title=" + title
        + ", description=" + description
        + ", isSelected=" + isSelected
        + ", onSelect=" + onSelect
        + "}"
        + super.toString();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable throws IllegalStateException and leaves the later variables unset.
    // Each id must exist in the layout from getDefaultLayout.
    if (!binding.setVariable(228, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(35, description)) {
      throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(74, isSelected)) {
      throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(143, onSelect)) {
      throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    checkChangedBeforeBind(model, (DataBindingHolder) holder, position);
  }

  // Sets only the variables that differ from the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel diffModel) {
    // A diff model of another class gives nothing to compare against. All four variables are then
    // set through the full bind, including its throwing checks.
    if (!(diffModel instanceof ThemeItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ThemeItemBindingModel that = (ThemeItemBindingModel) diffModel;
    // Unlike the full bind, these partial updates ignore the boolean that setVariable returns.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(228, title);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.setVariable(35, description);
    }
    // isSelected compares with Boolean.equals, so a change from null to false is still pushed to
    // id 74.
    if (isSelected != null ? !isSelected.equals(that.isSelected) : that.isSelected != null) {
      binding.setVariable(74, isSelected);
    }
    if ((onSelect == null) != (that.onSelect  == null)) {
      binding.setVariable(143, onSelect);
    }
  }
}
