/*
 * Binds one option and a Function1 select listener to the epoxy_dialog_options_item layout through
 * two data binding variables. Setters store their field and return this for chaining. The hooks
 * handlePreBind and handlePostBind call validateStateHasNotChangedSinceAdded, so a change after
 * addTo or during the bind is reported. The first bind sets both variables and throws if either is
 * absent from the layout. A rebind from an earlier model of this class sets only the variables
 * that changed. equals and hashCode compare the option by value but the listeners only by whether
 * they are null.
 */
package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.view.OptionDialogModel;

public class DialogOptionsItemModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, DialogModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Compared with OptionDialogModel.equals in equals and in the partial rebind, so that method
   * decides whether variable 160 is set again.
   */
  private OptionDialogModel option;
  /**
   * Raw Function1. Only whether it is null enters equals, hashCode and the partial rebind.
   */
  private kotlin.jvm.functions.Function1 selectListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Every setter calls onMutation() before writing its field; keep that order in new setters.
   */
  @Override
  public DialogOptionsItemModel_ optionDialog(OptionDialogModel option) {
    onMutation();
    this.option = option;
    return this;
  }

  /**
   * Called from handlePostBind. The holder is not used; the message and position p0 go to
   * validateStateHasNotChangedSinceAdded.
   */
  public void throwChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p0) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p0);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p1);
  }

  @Override
  public DialogOptionsItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The values are handed to super.id unchanged.
   */
  @Override
  public DialogOptionsItemModel_ values(Number... value) {
    super.id(value);
    return this;
  }

  public void handleVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(p0, p1, p2, p3, holder);
  }

  /**
   * super.addTo adds the model to the controller before addWithDebugValidation receives the same
   * controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController p0) {
    super.addTo(p0);
    addWithDebugValidation(p0);
  }

  /**
   * Reads the listener once into a local and calls it with this model, the holder and state p0.
   * super.onVisibilityStateChanged runs afterwards in every case.
   */
  public void handleVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, p0);
    }
    super.onVisibilityStateChanged(p0, holder);
  }

  /**
   * Stores the listener that the full bind hands to layout variable 184.
   */
  @Override
  public DialogOptionsItemModel_ onCategorySelected(kotlin.jvm.functions.Function1 selectListener) {
    onMutation();
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_dialog_options_item;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * Casts the Object holder after binding and checks at position p1 that nothing changed during
   * the bind.
   */
  @Override
  public void handlePostBind(Object p0, int p1) {
    throwChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p0, p1);
  }

  @Override
  public void onVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p1) {
    handleVisibilityStateChanged(p0, p1);
  }

  /**
   * Example: two models with equal options, both with a select listener and neither with a
   * visibility listener, pass these checks even when the two select listeners are different
   * objects.
   */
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
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    if ((selectListener == null) != (that.selectListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: super hash h, option hash k, a select listener and no visibility listener give
   * 31·(961·29791h + k) + 1, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (selectListener != null ? 1 : 0);
    return result;
  }


  /**
   * Prints only the option, under the label DialogOptionsItemBindingModel_; neither listener
   * appears.
   */
  @Override
  public String toString() {
    return "DialogOptionsItemBindingModel_{" +
        "option=" + option +
        "}" + super.toString();
  }

  /**
   * option is set first, so if selectListener's variable is missing, the exception comes after
   * option is already set on the binding.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0) {
    // A false return from setVariable is treated as the layout lacking the variable and throws. Ids 160 and
    // 184 must match the ones used in the partial rebind.
    if (!p0.setVariable(160, option)) {
      throw new IllegalStateException("The attribute option was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(184, selectListener)) {
      throw new IllegalStateException("The attribute selectListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Casts the holder before binding and checks at position p2 that no setter ran after addTo; p0
   * is passed on unused.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p1, p2);
  }

  /**
   * Example: the same non-null option both times, with a select listener now but none before, sets
   * only variable 184. setVariable results are not checked on this path.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0, com.airbnb.epoxy.EpoxyModel p1) {
    if (!(p1 instanceof DialogOptionsItemModel_)) {
      setDataBindingVariables(p0);
      return;
    }
    // Only rebind the variables that differ from the previously bound model.
    DialogOptionsItemModel_ that = (DialogOptionsItemModel_) p1;
    if (option != null ? !option.equals(that.option) : that.option != null) {
      p0.setVariable(160, option);
    }
    if ((selectListener == null) != (that.selectListener == null)) {
      p0.setVariable(184, selectListener);
    }
  }
}
