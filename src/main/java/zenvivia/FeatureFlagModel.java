/*
 * Carries a title, a description, a checked flag and a Kotlin no-argument toggle callback for one
 * Epoxy row inflated from epoxy_feature_flag, and writes them into the row's data binding. Setters
 * call onMutation before writing and return this for chaining. The pre-bind and post-bind hooks
 * check that nothing was changed after the model was added to a controller. equals and hashCode
 * compare the three values plus the null-ness of the callback and the visibility listener. A
 * rebind against an earlier FeatureFlagModel resends only what changed.
 */
package zenvivia;

import com.airbnb.epoxy.DataBindingEpoxyModel;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class FeatureFlagModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, FeatureFlagModelBuilder {
  private String titleText = null;
  private String descriptionText = null;
  private Boolean isChecked = null;
  /**
   * A Kotlin Function0 returning Unit, bound to layout variable 156. equals, hashCode and the
   * partial bind look only at whether it is null.
   */
  private Function0<Unit> onToggle = null;

  /**
   * Consulted by handleVisibilityStateChanged, equals and hashCode. When it is null, only the
   * superclass hears visibility-state changes.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener modelVisibilityStateChangedListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The superclass add happens before addWithDebugValidation runs on the same controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }


  public void assertNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // The holder is ignored. The message and position are what identify a model changed during the
    // bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void assertNotChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder model, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The listener, if present, is notified before the superclass handler.
    if (modelVisibilityStateChangedListener != null) {
      modelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }



  @Override
  public FeatureFlagModel setSelected(Boolean isChecked) {
    // The Boolean passed here is stored in isChecked, which the full bind sends as variable 65.
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  @Override
  public FeatureFlagModel setTitle(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  @Override
  public FeatureFlagModel setDescription(String descriptionText) {
    onMutation();
    this.descriptionText = descriptionText;
    return this;
  }

  @Override
  public FeatureFlagModel setOnSelect(Function0<Unit> onToggle) {
    // Stores the callback in onToggle. onMutation runs first, as in the other setters.
    onMutation();
    this.onToggle = onToggle;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This is the layout Epoxy inflates for this row, and its binding must declare variables 65,
    // 229, 36 and 156.
    return R.layout.epoxy_feature_flag;
  }

  // WRAPPED METHODS



  @Override
  public FeatureFlagModel id(long id) {
    // Delegates to the superclass and returns this so chained calls keep the FeatureFlagModel
    // type.
    super.id(id);
    return this;
  }

  /**
   * The key goes to super.id; this returns the concrete type for chaining.
   */
  @Override
  public FeatureFlagModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards to handleVisibilityChanged, which calls the superclass implementation.
    handleVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Runs after Epoxy binds the row. The holder is cast to DataBindingHolder, so any other type
    // throws ClassCastException.
    assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
    assertNotChangedAfterAdd(model, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }


  // RENDERING MODEL

  @Override
  public boolean equals(Object o) {
    // Checks go from identity to type to superclass state to each field. Two nulls count as equal,
    // and a null against a value counts as unequal.
    if (o == this) return true;
    if (!(o instanceof FeatureFlagModel)) return false;
    if (!super.equals(o)) return false;
    FeatureFlagModel that = (FeatureFlagModel) o;
    if ((modelVisibilityStateChangedListener == null) != (that.modelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
      return false;
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
    if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
      return false;
    }
    // Only null-ness is compared, so two different non-null callbacks leave otherwise matching
    // models equal.
    if ((onToggle == null) != (that.onToggle == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is seeded with super.hashCode(), and the callback and listener add only 1 or 0 so
    // it stays consistent with equals. Example: with all fields null, the multipliers 31^3, 31^2
    // and three factors of 31 give super.hashCode() times 31^8, wrapping on int overflow.
    int result = super.hashCode();
    // 29791 = 31^3 and 961 = 31^2
    result = 29791 * result + (modelVisibilityStateChangedListener != null ? 1 : 0);
    result = 961 * result + (isChecked != null ? isChecked.hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (descriptionText != null ? descriptionText.hashCode() : 0);
    result = 31 * result + (onToggle != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints isChecked, titleText and descriptionText followed by the superclass string; onToggle
    // and the listener are not included.
    return "FeatureFlagBindingModel_{"
        + "isChecked=" + isChecked
        + ", titleText=" + titleText
        + ", descriptionText=" + descriptionText
        + "}"
        + super.toString();
  }



  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // 65, 229, 36 and 156 are the layout's binding variable ids for the attributes below

    if (!dataBinding.setVariable(65, isChecked)) {
      // A false result from setVariable means the layout has no such variable. The throw stops the
      // bind, so variables after this one stay unset.
      throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(229, titleText)) {
      throw new IllegalStateException("The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(36, descriptionText)) {
      throw new IllegalStateException("The attribute descriptionText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(156, onToggle)) {
      throw new IllegalStateException("The attribute onToggle was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A null or non-FeatureFlagModel previous model falls back to the full bind. onToggle is
   * re-sent only when its null-ness changes, and setVariable's result is ignored here.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // instanceof is false for null as well as for other model classes, so both cases get the full
    // bind with its checks.
    if (!(previousModel instanceof FeatureFlagModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    FeatureFlagModel that = (FeatureFlagModel) previousModel;
    // Example: isChecked going from false to true resends id 65, while titles and descriptions
    // that are equal under String.equals are not resent.
    if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
      dataBinding.setVariable(65, this.isChecked);
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      dataBinding.setVariable(229, this.titleText);
    }
    if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
      dataBinding.setVariable(36, this.descriptionText);
    }
    if ((onToggle == null) != (that.onToggle == null)) {
      dataBinding.setVariable(156, this.onToggle);
    }
  }
}
