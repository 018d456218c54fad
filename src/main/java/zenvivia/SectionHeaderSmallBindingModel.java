/*
 * Describes one Epoxy list item that inflates epoxy_section_header_small and binds a title, an
 * action title, a show-action flag and a no-argument action callback through data binding.
 * description and isChecked write title and showActionButton after onMutation, title only sets the
 * model id, and onToggle sets a span size override. Epoxy runs addTo, then the pre-bind check,
 * then the full or partial bind, then the post-bind check. equals and hashCode compare the strings
 * and the flag by value, but the listener and onAction only by whether each is null.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SectionHeaderSmallBindingModel extends DataBindingEpoxyModel implements GeneratedModel, ToggleModelBuilder {
  /**
   * Visibility-state callback; only its nullness counts in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener listener;

  /**
   * Written by description, not by title, which only changes the model id.
   */
  private String title;

  private String actionTitle;

  /**
   * Boxed, so null is a third state that is pushed to the binding as null.
   */
  private Boolean showActionButton;

  /**
   * Kotlin function with no arguments that returns Unit; equals, hashCode and the partial bind
   * look only at whether it is null.
   */
  private Function0<Unit> onAction;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void warnChangedDuringBind(DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedAfterAdded(EpoxyViewHolder model, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionHeaderSmallBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderSmallBindingModel title(CharSequence title) {
    // super.id hashes the characters into the model id; nothing is stored or bound.
    super.id(title);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // Adding comes first, and then addWithDebugValidation records the state that the bind hooks
    // check against.
    addWithDebugValidation(holder);;
  }

  @Override
  public SectionHeaderSmallBindingModel description(String title) {
    // onMutation precedes the write so the base class can refuse the change after the model has
    // been added to a controller.
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public SectionHeaderSmallBindingModel isChecked(Boolean showActionButton) {
    onMutation();
    // isChecked writes showActionButton; for example, isChecked(true) makes the next bind push
    // true for that variable.
    this.showActionButton = showActionButton;
    return this;
  }

  public void handleVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    super.onVisibilityChanged(top, right, bottom, left, holder);
  }

  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    // If a listener is set, it receives this model, the holder and the position before the base
    // handler runs.
    OnModelVisibilityStateChangedListener listener = this.listener;
    if(listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public SectionHeaderSmallBindingModel onToggle(EpoxyModel.SpanSizeOverrideCallback attributesCallback) {
    // Installs a span size override that the base class uses for this item's grid span; nothing is
    // bound.
    super.spanSizeOverride(attributesCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare all four data variables used by the bind methods.
    return R.layout.epoxy_section_header_small;
  }

  @Override
  public void onVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    handleVisibilityChanged(top, right, bottom, left, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Epoxy calls this after binding; the cast throws ClassCastException if the holder is another
    // type.
    warnChangedDuringBind((DataBindingHolder) holder, position);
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
    if (!(o instanceof SectionHeaderSmallBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionHeaderSmallBindingModel that = (SectionHeaderSmallBindingModel) o;
    // Listeners match whenever both are null or both are non-null.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (actionTitle != null ? !actionTitle.equals(that.actionTitle) : that.actionTitle != null) {
      return false;
    }
    if (showActionButton != null ? !showActionButton.equals(that.showActionButton) : that.showActionButton != null) {
      return false;
    }
    // onAction is compared only by nullness: two non-null callbacks count as equal.
    if ((onAction == null) != (that.onAction == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 29791 and 961 are 31 cubed and 31 squared
    int _result = super.hashCode();
    // With every field null and no listener, the result is super.hashCode() times 31 to the eighth
    // power (3 + 2 + 1 + 1 + 1), wrapped by int overflow.
    _result = 29791 * _result + (listener != null ? 1 : 0);
    _result = 961 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (actionTitle != null ? actionTitle.hashCode() : 0);
    _result = 31 * _result + (showActionButton != null ? showActionButton.hashCode() : 0);
    _result = 31 * _result + (onAction != null ? 1 : 0);
    return _result;
  }


  @Override
  public String toString() {
    // Neither the listener nor onAction appears in the string.
    return "SectionHeaderSmallBindingModel_{"
        + "title=" + title
        + ", actionTitle=" + actionTitle
        + ", showActionButton=" + showActionButton
        + "}"
        + super.toString();
  }

  /**
   * Pushes the four variables in this order. The first setVariable call that returns false throws
   * IllegalStateException, and earlier variables stay set. The ids must match those in the partial rebind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout has no variable with this id, and the bind stops there.
    if (!binding.setVariable(228, title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(2, actionTitle)) {
      throw new IllegalStateException("The attribute actionTitle was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(194, showActionButton)) {
      throw new IllegalStateException("The attribute showActionButton was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // onAction is pushed even when it is null.
    if (!binding.setVariable(95, onAction)) {
      throw new IllegalStateException("The attribute onAction was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    // Epoxy calls this before binding; the cast throws ClassCastException for any other holder
    // type.
    warnChangedAfterAdded(model, (DataBindingHolder) holder, position);
  }

  /**
   * A previous model of another class gets a full bind. Otherwise only changed fields are
   * pushed, and setVariable's results are ignored.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is false for null, so a missing previous model also gets the full bind.
    if (!(previousModel instanceof SectionHeaderSmallBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SectionHeaderSmallBindingModel that = (SectionHeaderSmallBindingModel) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(228, title);
    }
    if (actionTitle != null ? !actionTitle.equals(that.actionTitle) : that.actionTitle != null) {
      binding.setVariable(2, actionTitle);
    }
    if (showActionButton != null ? !showActionButton.equals(that.showActionButton) : that.showActionButton != null) {
      binding.setVariable(194, showActionButton);
    }
    // onAction is pushed only when one side is null and the other is not, the same rule equals
    // uses.
    if ((onAction == null) != (that.onAction == null)) {
      binding.setVariable(95, onAction);
    }
  }
}
