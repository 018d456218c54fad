package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.view.OptionDialogModel;

/**
 * Binds option and selectListener as data variables of the epoxy_dialog_options_item layout.
 */
public class DialogOptionsItemModel_ extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, DialogModelBuilder {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModel;
  private OptionDialogModel option;
  private c70.l_2 selectListener;

  @Override
  public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
    super.B3(holder);
  }

  /**
   * Every setter calls a3() before writing its field; keep that order in new setters.
   */
  @Override
  public DialogOptionsItemModel_ option(OptionDialogModel option) {
    a3();
    this.option = option;
    return this;
  }

  public void throwChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int p0) {
    k3("The model was changed during the bind call.", p0);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.d0_2 p0, com.airbnb.epoxy.m_2.a_2 holder, int p1) {
    k3("The model was changed between being added to the controller and being bound.", p1);
  }

  @Override
  public DialogOptionsItemModel_ U2(long id) {
    super.U2(id);
    return this;
  }

  /**
   * The values are handed to W2 unchanged.
   */
  @Override
  public DialogOptionsItemModel_ values(Number... value) {
    super.W2(value);
    return this;
  }

  public void bindSized(float p0, float p1, int p2, int p3, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(p0, p1, p2, p3, holder);
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 p0) {
    super.H2(p0);
    I2(p0);
  }

  public void bindAndNotify(int p0, com.airbnb.epoxy.m_2.a_2 holder) {
    com.airbnb.epoxy.w0_2 listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.a(this, holder, p0);
    }
    super.s3(p0, holder);
  }

  @Override
  public DialogOptionsItemModel_ onCategorySelected(c70.l_2 selectListener) {
    a3();
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_dialog_options_item;
  }

  @Override
  public void d3(float p0, float p1, int p2, int p3, Object p4) {
    bindSized(p0, p1, p2, p3, (com.airbnb.epoxy.m_2.a_2) p4);
  }

  @Override
  public void e0(Object p0, int p1) {
    throwChangedDuringBind((com.airbnb.epoxy.m_2.a_2) p0, p1);
  }

  @Override
  public void e3(int p0, Object p1) {
    bindAndNotify(p0, (com.airbnb.epoxy.m_2.a_2) p1);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DialogOptionsItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DialogOptionsItemModel_ that = (DialogOptionsItemModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // option is compared by value, and two nulls count as equal.
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    // selectListener counts only by being set or not, so swapping one non-null listener for
    // another leaves the models equal.
    if ((selectListener == null) != (that.selectListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Taken together, the result is super * 31^6 + boundFlag * 31^3 + optionHash * 31 +
    // selectFlag; int multiplication wraps on overflow.
    int result = super.hashCode();
    result = 29791 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    return result;
  }

  @Override
  public void j3(Object p0) {
    B3((com.airbnb.epoxy.m_2.a_2) p0);
  }

  @Override
  public String toString() {
    return "DialogOptionsItemBindingModel_{" +
        "option=" + option +
        "}" + super.toString();
  }

  @Override
  protected void y3(androidx.databinding.p_2 p0) {
    // A false return from T is treated as the layout lacking the variable and throws. Ids 160 and
    // 184 must match the ones used in z3.
    if (!p0.T(160, option)) {
      throw new IllegalStateException("The attribute option was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.T(184, selectListener)) {
      throw new IllegalStateException("The attribute selectListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void z2(com.airbnb.epoxy.d0_2 p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.m_2.a_2) p1, p2);
  }

  @Override
  protected void z3(androidx.databinding.p_2 p0, com.airbnb.epoxy.w_2 p1) {
    // A previous model of another class gives nothing to compare against, so every variable is
    // bound in full.
    if (!(p1 instanceof DialogOptionsItemModel_)) {
      y3(p0);
      return;
    }
    // Only rebind the variables that differ from the previously bound model.
    DialogOptionsItemModel_ that = (DialogOptionsItemModel_) p1;
    if (option != null ? !option.equals(that.option) : that.option != null) {
      p0.T(160, option);
    }
    // Because only nullness is compared, a new non-null listener is not pushed to the binding when
    // the old one was also non-null.
    if ((selectListener == null) != (that.selectListener == null)) {
      p0.T(184, selectListener);
    }
  }
}
