/*
 * Supplies an Epoxy list row for one notification, binding a Notification and a tap function into
 * the epoxy_notification_item layout. setNotification and setOnClick store their values after
 * onMutation, so changes are refused once the model is in a controller. Epoxy then binds fully, or
 * against a previous model of the same class pushes only what changed. The notification is
 * compared with its own equals. The function and the visibility listener count only by whether
 * they are null.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.notification.Notification;
import kotlin.jvm.functions.Function1;

public class NotificationItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, NotificationModelBuilder {
  /**
   * Only its presence takes part in equals and hashCode. handleVisibilityStateChanged notifies it
   * before the base handler runs.
   */
  private OnModelVisibilityStateChangedListener visibilityStateListener;
  private Notification notification;
  /**
   * Set through setOnClick and bound to the layout variable onTap. Only its null-ness is compared,
   * so replacing one non-null function with another keeps the model equal, and the partial rebind
   * does not push the new one.
   */
  private Function1 onTap;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Runs from handlePostBind and reports a change made while the view was being bound.
   */
  public void reportChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportChangedBeforeBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder dataBinding,
      int position) {
    // Runs from handlePreBind and reports a change made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public NotificationItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * onMutation runs first, so a refused change leaves the stored notification untouched.
   */
  @Override
  public NotificationItemBindingModel setNotification(Notification notification) {
    onMutation();
    this.notification = notification;
    return this;
  }

  @Override
  public NotificationItemBindingModel setOnClick(Function1 onClick) {
    onMutation();
    this.onTap = onClick;
    return this;
  }

  /**
   * Adds the model, then lets Epoxy record its state for the later validation calls.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public void handleVisibilityChanged(float scrollOffset, float interpolatedScrollProgress,
      int totalScrollDistance, int pixelsScrolledSince, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(scrollOffset, interpolatedScrollProgress, totalScrollDistance, pixelsScrolledSince, holder);
  }

  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener_ = visibilityStateListener;
    if(listener_ != null) {
      listener_.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_notification_item;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  @Override
  public void handlePostBind(Object dataBinding, int position) {
    reportChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void onVisibilityStateChanged(int p0, DataBindingEpoxyModel.DataBindingHolder p1) {
    handleVisibilityStateChanged(p0, p1);
  }

  /**
   * Compares identity, class and base-class state first, then listener presence, then notification
   * by its equals, then onTap presence.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NotificationItemBindingModel that = (NotificationItemBindingModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (notification != null ? !notification.equals(that.notification) : that.notification != null) {
      return false;
    }
    if ((onTap == null) != (that.onTap == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: with base hash 1, no listener, a null notification and onTap set, the steps give
   * 29791, then 28629151, then 887503681 + 1 = 887503682.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (notification != null ? notification.hashCode() : 0);
    result = 31 * result + (onTap != null ? 1 : 0);
    return result;
  }


  /**
   * Delegates to id(long) and returns the same object under the builder interface type.
   */
  @Override
  public NotificationModelBuilder setId(long id) {
    return id(id);
  }

  @Override
  public String toString() {
    return "NotificationItemBindingModel_{"
        + "notification=" + notification
        + "}"
        + super.toString();
  }

  // The numbers are the layout's data binding variable ids.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // If the notification variable is missing the bind stops before onTap is set. Otherwise onTap
    // is checked the same way.
    if (!binding.setVariable(92, notification)) {
      throw new IllegalStateException("The attribute notification was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(152, onTap)) {
      throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object dataBinding, int position) {
    reportChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  /**
   * A previous model of another class falls back to the full bind and its variable checks.
   * Otherwise each value is pushed only if it differs, and setVariable's result is ignored.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof NotificationItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    NotificationItemBindingModel that = (NotificationItemBindingModel) previousModel;
    if (notification != null ? !notification.equals(that.notification) : that.notification != null) {
      binding.setVariable(92, notification);
    }
    if ((onTap == null) != (that.onTap == null)) {
      binding.setVariable(152, onTap);
    }
  }
}
