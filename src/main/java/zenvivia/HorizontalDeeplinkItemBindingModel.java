/*
 * Describes one Epoxy list row that shows a deeplink card, holding a DeeplinkCardData and a tap
 * callback and binding them into epoxy_horizontal_deeplink_item as data binding ids 31 and 152.
 * The builder methods deeplinkCard and onCardClick each call onMutation before writing a field,
 * and handlePreBind and handlePostBind then check that nothing changed since addTo. On rebind, the
 * two-argument setDataBindingVariables compares against the diff model and sets only the values
 * that differ, falling back to the full bind for any other model class. equals and hashCode use
 * the same rules as that comparison: data by value, and the callback and visibility listener by
 * nullness only.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.DeeplinkCardData;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class HorizontalDeeplinkItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, DeeplinkCardModelBuilder {
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Bound to id 31 and compared with equals, so a new DeeplinkCardData that is equal to the old
   * one counts as unchanged and is not rebound.
   */
  private DeeplinkCardData data;

  /**
   * Compared and hashed by nullness only, so replacing one non-null callback with another leaves
   * equals true, and the partial bind does not push the new callback to id 152.
   */
  private Function1 onTap;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public HorizontalDeeplinkItemBindingModel deeplinkCard(DeeplinkCardData data2) {
    onMutation();
    this.data = data2;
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
  public HorizontalDeeplinkItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public HorizontalDeeplinkItemBindingModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // addWithDebugValidation runs after super.addTo, so the "since added" checks in handlePreBind
    // and handlePostBind measure from this call.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public HorizontalDeeplinkItemBindingModel onCardClick(Function1 onTap) {
    onMutation();
    this.onTap = onTap;
    return this;
  }

  public void handleVisibilityChanged(float width, float height, int width1, int height2, DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, width1, height2, holder);
  }

  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    { OnModelVisibilityStateChangedListener listener = this.visibilityStateListener; if (listener != null) { listener.onVisibilityStateChanged(this, holder, position); } }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_horizontal_deeplink_item;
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
    if (!(o instanceof HorizontalDeeplinkItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HorizontalDeeplinkItemBindingModel that = (HorizontalDeeplinkItemBindingModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener  == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if ((onTap == null) != (that.onTap  == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: with super.hashCode() equal to 1 and every field null, 1 * 29791 * 961 gives
   * 28629151, and times 31 gives 887503681; a non-null onTap adds 1 for 887503682. Larger values
   * wrap by int overflow and raise no error.
   */
  @Override
  public int hashCode() {
    // 29791 and 961 are 31^3 and 31^2.
    int result = (super.hashCode() * 29791 + (visibilityStateListener != null ? 1 : 0)) * 961;
    result = (result + (data != null ? data.hashCode() : 0)) * 31;
    return result + (onTap != null ? 1 : 0);
  }


  @Override
  public String toString() {
    // Only data is printed; the callback and the visibility listener are left out, and the base
    // class text is appended after the closing brace.
    return "HorizontalDeeplinkItemBindingModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false result from setVariable throws IllegalStateException. If id 31 fails, onTap is never set.
    if (!binding.setVariable(31, data)) {
      throw new IllegalStateException("The attribute data was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(152, onTap)) {
      throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    checkChangedBeforeBind(model, (DataBindingHolder) holder, position);
  }

  // Sets only the variables that differ from the previous model.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel diffModel) {
    // A diff model of another class gives nothing to compare against, so both variables are set
    // through the full bind.
    if (!(diffModel instanceof HorizontalDeeplinkItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    HorizontalDeeplinkItemBindingModel that = (HorizontalDeeplinkItemBindingModel) diffModel;
    // Only a change in data by equals reaches id 31 here, and the onTap check below repeats the
    // nullness rule of equals.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      binding.setVariable(31, data);
    }
    if ((onTap == null) != (that.onTap  == null)) {
      binding.setVariable(152, onTap);
    }
  }
}
