/*
 * Backs one Epoxy row inflated from epoxy_subscription_toggle with a Spannable button label and a
 * click listener, and writes both into the row's data binding. Setters call onMutation before
 * writing and return this for chaining. Epoxy's pre-bind and post-bind hooks check that the model
 * was not changed after it was added to a controller. equals and hashCode compare the label by
 * value but the listener only by whether it is set. Rebinding against an earlier
 * SubscriptionToggleModel resends only the variables that changed.
 */
package zenvivia;

import android.text.Spannable;
import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;

import app.hallow.android.R;

public class SubscriptionToggleModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SubscriptionToggleModelBuilder {
  /**
   * Compared through its own equals method in equals and in the partial bind, and hashed through
   * its own hashCode.
   */
  private Spannable buttonText = null;
  private View.OnClickListener onButtonClickListener = null;

  /**
   * Read by handleVisibilityStateChanged, equals and hashCode. While it is null, only the
   * superclass handles visibility-state events.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener modelVisibilityStateChangedListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Runs after the superclass add, on the same controller.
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
    // Reached from handlePostBind. The holder is unused, and the message marks a change made
    // during the bind call.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void assertNotChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder model, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener, when set, is told before the superclass onVisibilityStateChanged call.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    if (modelVisibilityStateChangedListener != null) {
      modelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }



  @Override
  public SubscriptionToggleModel buttonText(Spannable buttonText) {
    // onMutation runs before the label is replaced, and returning this lets the builder calls
    // chain.
    onMutation();
    this.buttonText = buttonText;
    return this;
  }

  /**
   * This listener is compared only by null-ness in equals, hashCode and the partial rebind.
   */
  @Override
  public SubscriptionToggleModel onButtonClickListener(
      View.OnClickListener onButtonClickListener) {
    onMutation();
    this.onButtonClickListener = onButtonClickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout for the row, and its binding must declare variables 16 and 98 or
    // the full bind throws.
    return R.layout.epoxy_subscription_toggle;
  }

  // WRAPPED METHODS


  @Override
  public SubscriptionToggleModel id(long id) {
    // The numeric id goes to the superclass, and the concrete type is returned for chaining.
    super.id(id);
    return this;
  }

  /**
   * The key goes to super.id; the return keeps the concrete type for chaining.
   */
  @Override
  public SubscriptionToggleModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards to handleVisibilityChanged, which passes the values to the superclass.
    handleVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The holder is cast to DataBindingHolder, so Epoxy must supply that type here or a
    // ClassCastException follows.
    assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
    // The EpoxyViewHolder and the cast holder are passed on, but only the position reaches the
    // validation call.
    assertNotChangedAfterAdd(model, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }


  // RENDERING MODEL

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SubscriptionToggleModel)) return false;
    if (!super.equals(o)) return false;
    SubscriptionToggleModel that = (SubscriptionToggleModel) o;
    // A model with a visibility listener never equals one without, even if their other fields
    // match.
    if ((modelVisibilityStateChangedListener == null) != (that.modelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    // Two different non-null listeners compare equal, so swapping one for another does not by
    // itself make Epoxy see a change.
    if ((onButtonClickListener == null) != (that.onButtonClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Seeded with super.hashCode(), and the listeners count only as 1 or 0. Example: with both
    // fields null and no listener, the result is super.hashCode() times 31^3, then 31^2, then 31,
    // which is 31^6, wrapping on int overflow.
    int result = super.hashCode();
    // 29791 = 31^3 and 961 = 31^2
    result = 29791 * result + (modelVisibilityStateChangedListener != null ? 1 : 0);
    result = 961 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (onButtonClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null field prints as "null", and the listener prints through its own toString.
    return "SubscriptionToggleBindingModel_{"
        + "buttonText=" + buttonText
        + ", onButtonClickListener=" + onButtonClickListener
        + "}"
        + super.toString();
  }



  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // 16 and 98 are the layout's binding variable ids for buttonText and onButtonClickListener

    if (!dataBinding.setVariable(16, buttonText)) {
      // setVariable returns false when the layout lacks variable 16. Throwing here stops the bind
      // before the listener is set.
      throw new IllegalStateException("The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(98, onButtonClickListener)) {
      throw new IllegalStateException("The attribute onButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A null or foreign previous model takes the full bind. The listener is re-sent only when it
   * changes between null and non-null, so a new non-null listener is not pushed here. setVariable's result
   * is unchecked on this path.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // instanceof fails for null, so a bind without a previous model takes the full path and its
    // checks.
    if (!(previousModel instanceof SubscriptionToggleModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    SubscriptionToggleModel that = (SubscriptionToggleModel) previousModel;
    // Example: a label whose text is equal under Spannable.equals is not resent, while a different
    // one is written to id 16.
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      dataBinding.setVariable(16, this.buttonText);
    }
    if ((onButtonClickListener == null) != (that.onButtonClickListener == null)) {
      dataBinding.setVariable(98, this.onButtonClickListener);
    }
  }
}
