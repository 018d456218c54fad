package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

/**
 * Epoxy data-binding model for the epoxy_avatar_item layout. Every setter returns this so calls
 * can be chained, and equals and hashCode decide whether a rebuilt model counts as changed.
 */
public class AvatarItemBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.h0_2, StickerSource {
  private com.airbnb.epoxy.w0_2 visibilityStateListener;
  private String imageUrl;
  private String contentDescription;
  private Boolean isSelected;
  private View.OnClickListener onClick;

  @Override
  public AvatarItemBindingModel setTitle(String title) {
    this.a3();
    // The title is stored as contentDescription, because the class has no title field.
    this.contentDescription = title;
    return this;
  }

  public void validateAfterBind(DataBindingHolder holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.d0_2 viewHolder, DataBindingHolder holder,
                                 int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void e0(Object holder, int position) {
    // The holder must be a DataBindingHolder, or this cast throws ClassCastException.
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public AvatarItemBindingModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public AvatarItemBindingModel setText(CharSequence text) {
    super.V2(text);
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_avatar_item;
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @Override
  public void B3(DataBindingHolder holder) {
    super.B3(holder);
  }

  @Override
  public void j3(Object holder) {
    B3((DataBindingHolder) holder);
  }

  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    super.r3(x, y, width, height, holder);
  }

  @Override
  public void d3(float x, float y, int width, int height, Object holder) {
    dispatchVisibilityChanged(x, y, width, height, (DataBindingHolder) holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The field is read once, so the null check and the call see the same listener reference. This
    // model's listener runs before the superclass handler.
    com.airbnb.epoxy.w0_2 listener = this.visibilityStateListener;
    if (listener != null) {
      listener.a(this, holder, visibilityState);
    }
    super.s3(visibilityState, holder);
  }

  @Override
  public void e3(int visibilityState, Object holder) {
    dispatchVisibilityStateChanged(visibilityState, (DataBindingHolder) holder);
  }

  @Override
  public AvatarItemBindingModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.i3(spanSizeOverride);
    return this;
  }

  @Override
  protected void y3(ViewDataBinding dataBinding) {
    // setVariable returns false when the layout declares no variable with this id, and that
    // becomes an IllegalStateException. The ids used here must match the ones in z3.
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

  @Override
  protected void z3(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof AvatarItemBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      y3(dataBinding);
      return;
    }
    AvatarItemBindingModel that = (AvatarItemBindingModel) previousModel;
    // Only attributes that differ from the previous model are set again. The strings and the
    // Boolean are compared with null-safe equals.
    if ((imageUrl == null ? that.imageUrl != null : !imageUrl.equals(that.imageUrl))) {
      dataBinding.setVariable(61,  imageUrl);
    }
    if ((contentDescription == null ? that.contentDescription != null : !contentDescription.equals(that.contentDescription))) {
      dataBinding.setVariable(27,  contentDescription);
    }
    if ((isSelected == null ? that.isSelected != null : !isSelected.equals(that.isSelected))) {
      dataBinding.setVariable(74,  isSelected);
    }
    // The click listener is compared only by whether it is null. Replacing one non-null listener
    // with another leaves the bound listener unchanged.
    if ((onClick == null) != (that.onClick == null)) {
      dataBinding.setVariable(104,  onClick);
    }
  }

  @Override
  public AvatarItemBindingModel setDescription(
      String description) {
    this.a3();
    // The argument is stored in imageUrl, so a value passed here is bound as the image URL
    // variable.
    this.imageUrl = description;
    return this;
  }

  @Override
  public AvatarItemBindingModel setSelected(Boolean selected) {
    this.a3();
    this.isSelected = selected;
    return this;
  }

  @Override
  public AvatarItemBindingModel setOnClick(
      View.OnClickListener onClick) {
    this.a3();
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
    if (!super.equals(o)) {
      return false;
    }

    AvatarItemBindingModel that = (AvatarItemBindingModel) o;

    // Listeners count only by presence, matching the 0/1 terms in hashCode. Two models with
    // different non-null listeners still compare equal.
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
    // 29791 is 31³ and 961 is 31², so every step multiplies by a power of 31, and int overflow
    // wraps. With superclass hash h and all fields null, the result is h·31⁸ modulo 2³².
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (contentDescription != null ? contentDescription.hashCode() : 0);
    result = 31 * result + (isSelected != null ? isSelected.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // This prints the listener reference itself, whereas equals only checks whether a listener is
    // set.
    return "AvatarItemBindingModel_{"
        + "imageUrl=" + imageUrl
        + ", contentDescription=" + contentDescription
        + ", isSelected=" + isSelected
        + ", onClick=" + onClick
        + "}"
        + super.toString();
  }
}
