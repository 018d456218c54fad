package zenvivia;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Data binding row model; title, description, selected and onSelect feed the layout variables and
 * also decide equality and hashing.
 */
public class SubscriptionOptionSelectorV2Model extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, DetailsBuilder {
  private com.airbnb.epoxy.w0_2 boundCallback;
  private String title;
  private String description;
  private Boolean selected;
  private Callback onSelect;

  /**
   * Like every setter here, a3() runs before the field is written, and the model returns itself
   * for chaining.
   */
  @Override
  public SubscriptionOptionSelectorV2Model setDescription(String description) {
    a3();
    this.description = description;
    return this;
  }

  public void validateChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void validateChangedBeforeBind(com.airbnb.epoxy.d0_2 parent, com.airbnb.epoxy.m_2.a_2 holder, int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubscriptionOptionSelectorV2Model U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setId(CharSequence id) {
    super.V2(id);
    return this;
  }

  /**
   * super.H2 runs before I2, both with the same controller; keep that order.
   */
  @java.lang.Override
  public void H2(com.airbnb.epoxy.r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @java.lang.Override
  protected int N2() {
    return R.layout.epoxy_subscription_option_selector_v2;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setEnabled(Boolean selected) {
    a3();
    this.selected = selected;
    return this;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setAction(Callback callback) {
    a3();
    this.onSelect = callback;
    return this;
  }

  public void bindWithSize(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(width, height, widthPx, heightPx, holder);
  }

  public void bindInternal(int position, com.airbnb.epoxy.m_2.a_2 holder) {
    // Read once into a local so the null check and the call see the same reference; it runs before
    // super.s3.
    com.airbnb.epoxy.w0_2 boundCallback = this.boundCallback;
    if (boundCallback != null) {
      boundCallback.a(this, holder, position);
    }
    super.s3(position, holder);
  }

  @Override
  public SubscriptionOptionSelectorV2Model setTitle(String title) {
    a3();
    this.title = title;
    return this;
  }

  /**
   * d3, e0, e3, j3 and z2 cast the holder object to m_2.a_2; any other type throws
   * ClassCastException.
   */
  @java.lang.Override
  public void d3(float width, float height, int widthPx, int heightPx, Object object) {
    bindWithSize(width, height, widthPx, heightPx, (com.airbnb.epoxy.m_2.a_2) object);
  }

  /**
   * Reports through k3 with the "during the bind call" message; z2 uses the "before bind" message.
   */
  @java.lang.Override
  public void e0(Object object, int position) {
    validateChangedDuringBind((com.airbnb.epoxy.m_2.a_2) object, position);
  }

  @java.lang.Override
  public void e3(int position, Object object) {
    bindInternal(position, (com.airbnb.epoxy.m_2.a_2) object);
  }

  @java.lang.Override
  public boolean equals(java.lang.Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionOptionSelectorV2Model)) {
      return false;
    }
    // Base-class equality is checked first; only then are this class's fields compared.
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionOptionSelectorV2Model that = (SubscriptionOptionSelectorV2Model) o;
    // Callbacks count only by whether they are set, so swapping one set callback for another keeps
    // two models equal.
    if ((boundCallback == null) != (that.boundCallback == null)) {
      return false;
    }
    // Strings and the Boolean compare by value; null equals only null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      return false;
    }
    if ((onSelect == null) != (that.onSelect == null)) {
      return false;
    }
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Must use the same fields as equals; callbacks add 1 or 0 to match their set-or-not
    // comparison. 29791 is 31³ and 961 is 31².
    int _result = super.hashCode();
    _result = 29791 * _result + (boundCallback != null ? 1 : 0);
    _result = 961 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (description != null ? description.hashCode() : 0);
    _result = 31 * _result + (selected != null ? selected.hashCode() : 0);
    _result = 31 * _result + (onSelect != null ? 1 : 0);
    return _result;
  }

  @java.lang.Override
  public void j3(Object object) {
    B3((com.airbnb.epoxy.m_2.a_2) object);
  }

  @java.lang.Override
  public java.lang.String toString() {
    return "SubscriptionOptionSelectorV2BindingModel_{"
        + "title=" + title
        + ", description=" + description
        + ", isSelected=" + selected
        + "}"
        + super.toString();
  }

  // The numbers are the generated data binding variable ids of the layout.
  @java.lang.Override
  protected void y3(androidx.databinding.p_2 binding) {
    // Variables are pushed in order title, description, selected, onSelect; the first one T
    // rejects stops the rest with IllegalStateException.
    if (!binding.T(228, title)) {
      throw new java.lang.IllegalStateException("The attribute title "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(35, description)) {
      throw new java.lang.IllegalStateException("The attribute description "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(74, selected)) {
      throw new java.lang.IllegalStateException("The attribute isSelected "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(143, onSelect)) {
      throw new java.lang.IllegalStateException("The attribute onSelect "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
  }

  @java.lang.Override
  public void z2(com.airbnb.epoxy.d0_2 controller, Object object, int position) {
    validateChangedBeforeBind(controller, (com.airbnb.epoxy.m_2.a_2) object, position);
  }

  @java.lang.Override
  protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 lastModel) {
    // A null lastModel or one of another class fails instanceof and gets the full bind through y3.
    if (!(lastModel instanceof SubscriptionOptionSelectorV2Model)) {
      y3(binding);
      return;
    }
    SubscriptionOptionSelectorV2Model that = (SubscriptionOptionSelectorV2Model) lastModel;
    // Only fields that differ from lastModel are pushed, and T's result is not checked here, so a
    // missing variable is only reported through y3.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.T(228, this.title);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.T(35, this.description);
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      binding.T(74, this.selected);
    }
    // onSelect is pushed again only when it goes from set to unset or back.
    if ((onSelect == null) != (that.onSelect == null)) {
      binding.T(143, this.onSelect);
    }
  }

  @java.lang.Override
  public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
    super.B3(holder);
  }
}
