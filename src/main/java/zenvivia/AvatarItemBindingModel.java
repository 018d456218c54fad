/*
 * Describes one avatar cell in an Epoxy list whose view comes from the epoxy_avatar_item
 * data-binding layout. Chained setters store an image URL, a content description, a selection flag
 * and a click listener, and each calls onMutation first so the values freeze once a controller has
 * taken the model. At bind time, setDataBindingVariables pushes all four into the layout, or,
 * given the model previously bound to that view, only the ones that differ. equals and hashCode
 * cover the same fields and drive Epoxy's diffing and its checks around binding, so a new field
 * must go into both and into both binding methods.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

public class AvatarItemBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel, TitledItemModelBuilder {
  /**
   * Called on visibility-state changes before the superclass handles them; equals and hashCode
   * count it only by whether it is set.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
  private String imageUrl;
  private String contentDescription;
  private Boolean isSelected;
  private View.OnClickListener onClick;

  /**
   * Stores the title as contentDescription, the value later bound under that attribute.
   */
  @Override
  public AvatarItemBindingModel setTitle(String title) {
    this.onMutation();
    this.contentDescription = title;
    return this;
  }

  public void validateAfterBind(DataBindingHolder holder, int position) {
    // Throws if the model's state no longer matches what was recorded when it was added, which
    // catches a setter called during bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder,
                                 int position) {
    // The same check before binding, which catches a change made after addTo but before the view
    // was bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast assumes the holder Epoxy passes for this data-binding model is a DataBindingHolder.
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public AvatarItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AvatarItemBindingModel setText(CharSequence text) {
    // Uses the text as the model's id through the CharSequence id overload, so two models given
    // the same text get the same id; no displayed text is set.
    super.id(text);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_avatar_item;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model records this controller and its state at the moment of
    // adding, which onMutation and the bind checks later compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }


  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    // Only forwards to the superclass; onVisibilityChanged routes through here.
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingHolder holder) {
    dispatchVisibilityChanged(x, y, width, height, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // Read once into a local so the null check and the call see the same listener.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener runs first, then the superclass handling.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public AvatarItemBindingModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Stored through spanSizeOverride, which decides how many grid spans this item takes.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that
    // becomes an IllegalStateException. The ids used here must match the ones in the partial rebind.
    if (!dataBinding.setVariable(61,  imageUrl)) {
      throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(27,  contentDescription)) {
      throw new IllegalStateException("The attribute contentDescription was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(74,  isSelected)) {
      throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(104,  onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Called with the model previously bound to the same view. Each field is compared with that
   * model's value and setVariable runs only on a difference; its result is not checked here,
   * unlike in the full bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof AvatarItemBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      setDataBindingVariables(dataBinding);
      return;
    }
    AvatarItemBindingModel that = (AvatarItemBindingModel) previousModel;
    // Null-safe: null against null counts as unchanged, and null against a value counts as
    // changed. For example, "a" after "a" skips the call, while null after "a" pushes null.
    if ((imageUrl == null ? that.imageUrl != null : !imageUrl.equals(that.imageUrl))) {
      dataBinding.setVariable(61,  imageUrl);
    }
    if ((contentDescription == null ? that.contentDescription != null : !contentDescription.equals(that.contentDescription))) {
      dataBinding.setVariable(27,  contentDescription);
    }
    if ((isSelected == null ? that.isSelected != null : !isSelected.equals(that.isSelected))) {
      dataBinding.setVariable(74,  isSelected);
    }
    // The listener is compared by presence only, so setVariable runs only when it goes from unset
    // to set or back.
    if ((onClick == null) != (that.onClick == null)) {
      dataBinding.setVariable(104,  onClick);
    }
  }

  @Override
  public AvatarItemBindingModel setDescription(
      String description) {
    this.onMutation();
    // The description is stored as imageUrl, the value the full bind passes for the imageUrl
    // attribute.
    this.imageUrl = description;
    return this;
  }

  @Override
  public AvatarItemBindingModel setSelected(Boolean selected) {
    this.onMutation();
    this.isSelected = selected;
    return this;
  }

  @Override
  public AvatarItemBindingModel setOnClick(
      View.OnClickListener onClick) {
    this.onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AvatarItemBindingModel)) {
      return false;
    }
    // Superclass state such as the id must match before the fields here are compared.
    if (!super.equals(o)) {
      return false;
    }

    AvatarItemBindingModel that = (AvatarItemBindingModel) o;

    // Listeners are equal whenever both are set or both are null, whatever objects they are.
    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    if ((imageUrl == null ? that.imageUrl != null : !imageUrl.equals(that.imageUrl))) {
      return false;
    }
    if ((contentDescription == null ? that.contentDescription != null : !contentDescription.equals(that.contentDescription))) {
      return false;
    }
    if ((isSelected == null ? that.isSelected != null : !isSelected.equals(that.isSelected))) {
      return false;
    }
    return ((onClick == null) == (that.onClick == null));
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared. Listeners add only 1 or 0, to match equals.
    // Example: with superclass hash s and only imageUrl set, hash h, the result is 29791 * (961 *
    // 29791 * s + h), since each of the last three fields adds 0 after a multiply by 31.
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (contentDescription != null ? contentDescription.hashCode() : 0);
    result = 31 * result + (isSelected != null ? isSelected.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the listener object itself, whereas equals checks only whether one is set.
    return "AvatarItemBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", contentDescription=" + contentDescription
        + ", isSelected=" + isSelected
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
