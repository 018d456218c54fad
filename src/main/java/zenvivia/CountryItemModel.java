package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import app.hallow.android.models.Country;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;
import functions.BooleanAction;

/**
 * Data binding row for one Country in the epoxy_country_item layout, with an onSelect action.
 */
public class CountryItemModel extends m_2
        implements h0_2, CountryModelBuilder {
  private Country country;

  private BooleanAction onSelect;

  private w0_2 visibilityListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_country_item;
  }

  @Override
  public CountryItemModel setCountry(Country value) {
    a3();
    country = value;
    return this;
  }

  public void warnChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void warnChangedAfterAdded(final d0_2 controller, m_2.a_2 holder,
                                    int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CountryItemModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public CountryItemModel id(CharSequence id) {
    super.V2(id);
    return this;
  }

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  @Override
  public CountryItemModel setOnSelect(BooleanAction value) {
    a3();
    onSelect = value;
    return this;
  }

  public void bindWithMargins(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, m_2.a_2 totalSpanSize) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  public void notifyVisibilityChanged(int position, m_2.a_2 holder) {
    w0_2 listener = this.visibilityListener;
    if (listener != null) {
      listener.a(this, holder, position);
    }
    super.s3(position, holder);
  }

  /**
   * This override and the ones below cast the holder to m_2.a_2, so any other holder type throws
   * ClassCastException.
   */
  @Override
  public void d3(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    bindWithMargins(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (m_2.a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    warnChangedDuringBind((m_2.a_2) holder, position);
  }

  @Override
  public void e3(int position, Object holder) {
    notifyVisibilityChanged(position, (m_2.a_2) holder);
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public void z2(d0_2 controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (m_2.a_2) holder, position);
  }

  /**
   * Full bind. country is set before onSelect, and a variable missing from the layout throws
   * IllegalStateException.
   */
  @Override
  protected void y3(p_2 binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.T(30, country)) {
      throw new IllegalStateException("The attribute country was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(143, onSelect)) {
      throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another class gets a full bind. Otherwise country and onSelect are pushed
   * only when one side is null and the other is not, so replacing one non-null Country with
   * another does not reach the layout.
   */
  @Override
  protected void z3(p_2 binding, w_2 previousModel) {
    if (!(previousModel instanceof CountryItemModel)) {
      y3(binding);
      return;
    }
    CountryItemModel that = (CountryItemModel) previousModel;
    if ((country == null) != (that.country == null)) {
      binding.T(30, country);
    }
    if ((onSelect == null) != (that.onSelect == null)) {
      binding.T(143, onSelect);
    }
  }

  @Override
  public String toString() {
    return "CountryItemBindingModel_{" +
        "country=" + country +
        "}" + super.toString();
  }

  /**
   * Same rule as z3: two models holding different non-null countries compare equal unless the
   * superclass says otherwise.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CountryItemModel)) return false;
    if (!super.equals(o)) return false;
    CountryItemModel that = (CountryItemModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if ((country == null) != (that.country == null)) return false;
    if ((onSelect == null) != (that.onSelect == null)) return false;
    return true;
  }

  /**
   * Must agree with equals, so country, onSelect and the listener add only 1 or 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (country != null ? 1 : 0);
    result = 31 * result + (onSelect != null ? 1 : 0);
    return result;
  }
}
