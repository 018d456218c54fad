/*
 * Binds one feedback option to the epoxy_feedback_dislike_option layout for an Epoxy list. Setters
 * store the FeedbackOption, a selected flag and a Kotlin callback that takes the option, and each
 * goes through onMutation so the values are frozen after the model joins a controller. At bind
 * time, setDataBindingVariables passes all three to the layout, or only the changed ones when the
 * view last showed a model of this type. equals and hashCode mirror those fields for Epoxy's
 * diffing and for the checks that the model was not changed after being added.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import app.hallow.android.api.requests.FeedbackOptions;
import kotlin.jvm.functions.Function1;

public class FeedbackDislikeOptionBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel, FeedbackOptionModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
  private FeedbackOptions.FeedbackOption option;
  /**
   * Bound under the selected attribute; null is kept as null.
   */
  private Boolean selected;
  /**
   * Callback handed to the layout; equals, hashCode and the partial rebind look only at whether it
   * is set.
   */
  private Function1<FeedbackOptions.FeedbackOption, kotlin.Unit> onSelected;

  @Override
  public FeedbackDislikeOptionBindingModel setOption(
      FeedbackOptions.FeedbackOption option) {
    this.onMutation();
    this.option = option;
    return this;
  }

  @Override
  public FeedbackDislikeOptionBindingModel setChecked(Boolean selected) {
    this.onMutation();
    this.selected = selected;
    return this;
  }

  public void validateAfterBind(DataBindingHolder holder, int position) {
    // Throws if the model's state changed while bind was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder,
                                 int position) {
    // Throws if the model's state changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Assumes the holder is a DataBindingHolder, as Epoxy supplies for this base class.
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public FeedbackDislikeOptionBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedbackDislikeOptionBindingModel setItemId(long id) {
    return id(id);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_feedback_dislike_option;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records this controller and the current state after the superclass add, which later mutation
    // and bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }


  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingHolder holder) {
    dispatchVisibilityChanged(x, y, width, height, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // Copied to a local so the null check and the call use one value.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener is notified before the superclass sees the state change.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public FeedbackDislikeOptionBindingModel setOnSelected(
      Function1<FeedbackOptions.FeedbackOption, kotlin.Unit> onSelected) {
    this.onMutation();
    this.onSelected = onSelected;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout has no variable with that id, and it is turned into an
    // IllegalStateException. Ids 160, 185 and 144 must stay in step with the partial rebind.
    if (!dataBinding.setVariable(160,  option)) {
      throw new IllegalStateException("The attribute option was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(185,  selected)) {
      throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(144,  onSelected)) {
      throw new IllegalStateException("The attribute onSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof FeedbackDislikeOptionBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      setDataBindingVariables(dataBinding);
      return;
    }
    FeedbackDislikeOptionBindingModel that = (FeedbackDislikeOptionBindingModel) previousModel;
    // Uses FeedbackOption.equals, so a new instance equal to the old one does not trigger
    // setVariable.
    if ((option == null ? that.option != null : !option.equals(that.option))) {
      dataBinding.setVariable(160,  option);
    }
    if ((selected == null ? that.selected != null : !selected.equals(that.selected))) {
      dataBinding.setVariable(185,  selected);
    }
    // The callback counts as changed only when it goes from null to set or back.
    if ((onSelected == null) != (that.onSelected == null)) {
      dataBinding.setVariable(144,  onSelected);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FeedbackDislikeOptionBindingModel)) {
      return false;
    }
    // Superclass state such as the id must already match.
    if (!super.equals(o)) {
      return false;
    }

    FeedbackDislikeOptionBindingModel that = (FeedbackDislikeOptionBindingModel) o;

    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    if ((option == null ? that.option != null : !option.equals(that.option))) {
      return false;
    }
    if ((selected == null ? that.selected != null : !selected.equals(that.selected))) {
      return false;
    }
    // Any two non-null callbacks count as equal.
    return ((onSelected == null) == (that.onSelected == null));
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    // 961 is 31 squared and 29791 is 31 cubed. The callback adds 1 or 0, matching the presence
    // check in equals. Example: superclass hash s, no listeners, option hash o and selected null
    // give 31 * 31 * (961 * 29791 * s + o).
    result = 961 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (selected != null ? selected.hashCode() : 0);
    result = 31 * result + (onSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists option and selected with the superclass text; the callback is not printed.
    return "FeedbackDislikeOptionBindingModel_{"
        + "option=" + option
        + ", selected=" + selected
        + "}"
        + super.toString();
  }
}
