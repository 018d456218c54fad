/*
 * Epoxy data-binding row that puts a Country and a selection callback into the epoxy_country_item
 * layout. Setters call onMutation before writing and return this for chaining. On bind, Epoxy
 * pushes both values into the layout by variable id. It sets all of them when there is no earlier
 * model of this class, and otherwise sets only those whose null-ness changed. addTo records the
 * model's state, and handlePreBind and handlePostBind check it again around each bind, so hashCode
 * decides what counts as a change.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.Country;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function1;

public class CountryItemModel extends DataBindingEpoxyModel
        implements GeneratedModel, CountryModelBuilder {
  /**
   * Passed to the binding as is, null included. Only its null-ness counts in equals, hashCode and
   * the partial rebind.
   */
  private Country country;

  /**
   * Raw Function1 filled by setOnSelect. Swapping one non-null callback for another changes
   * neither equals nor hashCode.
   */
  private Function1 onSelect;

  /**
   * Read by handleVisibilityStateChanged. It counts in equals and hashCode only by whether it is
   * null.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_country_item;
  }

  /**
   * onMutation runs before the assignment so Epoxy can flag a change made after the model joined a
   * controller.
   */
  @Override
  public CountryItemModel setCountry(Country value) {
    onMutation();
    country = value;
    return this;
  }

  /**
   * Reached from handlePostBind after the bind. The holder is ignored; only the fixed message and
   * the position are passed on.
   */
  public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reached from handlePreBind before the bind. Neither the controller nor the holder is used.
   */
  public void warnChangedAfterAdded(final EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder,
                                    int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Both id overloads narrow the return type so a chain keeps the CountryItemModel type.
   */
  @Override
  public CountryItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CountryItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo attaches the model first, then addWithDebugValidation records its state for the
   * bind checks. Replacing one non-null country with another leaves hashCode unchanged, so that
   * edit passes the checks.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public CountryItemModel setOnSelect(Function1<? super Country, kotlin.Unit> value) {
    onMutation();
    onSelect = value;
    return this;
  }

  /**
   * Only forwards to the superclass. The parameter named totalSpanSize receives the holder passed
   * by onVisibilityChanged.
   */
  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder totalSpanSize) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  /**
   * The field is read once into a local so the null check and the call use the same listener.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = this.visibilityListener;
    if (listener != null) {
      // The listener runs before the superclass handler, so it sees the event first.
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The Object-taking overrides below cast the holder to DataBindingHolder, so any other holder type throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Epoxy calls this after binding. The cast fails for any holder that is not a DataBindingHolder.
   */
  @Override
  public void handlePostBind(Object holder, int position) {
    warnChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  /**
   * Epoxy calls this before binding, with the same cast as handlePostBind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  /**
   * Full bind, used when there is no earlier model of this class. setVariable returns false when
   * the layout lacks the id, and that becomes an IllegalStateException, so a model and layout
   * mismatch fails on the first bind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.setVariable(30, country)) {
      throw new IllegalStateException("The attribute country was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Runs only after country was set. If this id is missing, country is already bound when the
    // exception is thrown.
    if (!binding.setVariable(143, onSelect)) {
      throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial rebind that Epoxy calls when it has the model previously bound to the view.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so every variable is set.
    if (!(previousModel instanceof CountryItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CountryItemModel that = (CountryItemModel) previousModel;
    // Rebinds only when one side is null and the other is not. With previous country A and new
    // country B, both non-null, no call is made and the view keeps A's values.
    if ((country == null) != (that.country == null)) {
      binding.setVariable(30, country);
    }
    // The same null-ness rule applies to the callback, so a new non-null lambda replacing an old
    // one is not pushed.
    if ((onSelect == null) != (that.onSelect == null)) {
      binding.setVariable(143, onSelect);
    }
  }

  /**
   * Lists only country, then appends the superclass text.
   */
  @Override
  public String toString() {
    return "CountryItemBindingModel_{" +
        "country=" + country +
        "}" + super.toString();
  }

  /**
   * Same rule as the partial rebind: two models holding different non-null countries compare equal unless the
   * superclass says otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CountryItemModel)) return false;
    // The superclass comparison must pass before any field here is checked.
    if (!super.equals(o)) return false;
    CountryItemModel that = (CountryItemModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((country == null) != (that.country == null)) return false;
    if ((onSelect == null) != (that.onSelect == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each field's null-ness as 1 or 0. 29791 is 31
    // cubed and 961 is 31 squared. With a superclass hash of 1, no listener, a country and no
    // onSelect, the steps give 29791, then 961*29791+1 = 28629152, then 31*28629152 = 887503712.
    // Larger values wrap in int arithmetic.
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (country != null ? 1 : 0);
    result = 31 * result + (onSelect != null ? 1 : 0);
    return result;
  }
}
