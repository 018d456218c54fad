package zenvivia;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Data-binding model for the search header layout. Equality, hashing and rebinding compare title,
 * actionText and showActionButton by value, but compare onAction only by whether it is null.
 */
public class SearchHeaderModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, ImageOverlayModelBuilder {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModelLayout;
  private String title;
  private String actionText;
  private Boolean showActionButton;
  private Callback onAction;

  @Override
  protected void y3(androidx.databinding.p_2 dataBinding) {
    // Binds in a fixed order and stops at the first attribute whose T call returns false, throwing
    // with that attribute's name. Each numeric id here must match the id used for the same
    // attribute in z3.
    if(!dataBinding.T(228, this.title)) {
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(1, this.actionText)) {
      throw new IllegalStateException("The attribute actionText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(194, this.showActionButton)) {
      throw new IllegalStateException("The attribute showActionButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(95, this.onAction)) {
      throw new IllegalStateException("The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void z3(androidx.databinding.p_2 dataBinding, com.airbnb.epoxy.w_2 previouslyBoundModel) {
    // A previous model of another type, or a null one, gets a full bind through y3, which can
    // throw.
    if(!(previouslyBoundModel instanceof SearchHeaderModel)) {
      this.y3(dataBinding);
    } else {
      SearchHeaderModel that = (SearchHeaderModel)previouslyBoundModel;
      // The comparison is null-safe: both null skips the rebind, and a value changing to null
      // rebinds with null.
      if(this.title != null) {
        if(!this.title.equals(that.title)) {
          dataBinding.T(228, this.title);
        }
      } else if(that.title != null) {
        dataBinding.T(228, this.title);
      }

      if(this.actionText != null) {
        if(!this.actionText.equals(that.actionText)) {
          dataBinding.T(1, this.actionText);
        }
      } else if(that.actionText != null) {
        dataBinding.T(1, this.actionText);
      }

      if(this.showActionButton != null) {
        if(!this.showActionButton.equals(that.showActionButton)) {
          dataBinding.T(194, this.showActionButton);
        }
      } else if(that.showActionButton != null) {
        dataBinding.T(194, this.showActionButton);
      }

      // onAction is rebound only when it changes between null and non-null. Swapping one non-null
      // callback for another leaves the old one bound.
      if(this.onAction == null != (that.onAction == null)) {
        dataBinding.T(95, this.onAction);
      }

    }
  }

  @Override
  public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  public SearchHeaderModel setActionText(String actionText) {
    this.a3();
    this.actionText = actionText;
    return this;
  }

  public void handleModelChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
    this.k3("The model was changed during the bind call.", position);
  }

  public void handleModelChangedBeforeBind(com.airbnb.epoxy.d0_2 boundModels, com.airbnb.epoxy.m_2.a_2 holder, int position) {
    this.k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchHeaderModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public SearchHeaderModel setId(CharSequence key) {
    super.V2(key);
    return this;
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 state) {
    super.H2(state);
    this.I2(state);
  }

  @Override
  public SearchHeaderModel setOnAction(Callback onAction) {
    this.a3();
    this.onAction = onAction;
    return this;
  }

  public void bindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void bindAtPosition(int position, com.airbnb.epoxy.m_2.a_2 holder) {
    // The bound listener is optional and, when set, runs before the superclass call.
    if(this.onModelBoundListener_epoxyGeneratedModelLayout != null) {
      this.onModelBoundListener_epoxyGeneratedModelLayout.a(this, holder, position);
    }

    super.s3(position, holder);
  }

  @Override
  public SearchHeaderModel setShowOverlay(Boolean isActionSelected) {
    this.a3();
    this.showActionButton = isActionSelected;
    return this;
  }

  @Override
  public SearchHeaderModel setTitle(String title) {
    this.a3();
    this.title = title;
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_search_header;
  }

  @Override
  public void j3(Object object) {
    // Casts the untyped holder, so any other holder type throws ClassCastException.
    this.B3((com.airbnb.epoxy.m_2.a_2) object);
  }

  @Override
  public void z2(com.airbnb.epoxy.d0_2 boundModels, Object holder, int position) {
    this.handleModelChangedBeforeBind(boundModels, (com.airbnb.epoxy.m_2.a_2) holder, position);
  }

  @Override
  public void e0(Object holder, int position) {
    this.handleModelChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
  }

  @Override
  public void d3(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    this.bindWithDimensions(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (com.airbnb.epoxy.m_2.a_2) holder);
  }

  @Override
  public void e3(int position, Object holder) {
    this.bindAtPosition(position, (com.airbnb.epoxy.m_2.a_2) holder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof SearchHeaderModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      SearchHeaderModel that = (SearchHeaderModel)o;
      // The bound listener counts only by presence, so two models with different listeners still
      // compare equal.
      if((this.onModelBoundListener_epoxyGeneratedModelLayout == null) != (that.onModelBoundListener_epoxyGeneratedModelLayout == null)) {
        return false;
      } else if(this.title != null) {
        if(!this.title.equals(that.title)) {
          return false;
        }
      } else if(that.title != null) {
        return false;
      }

      if(this.actionText != null) {
        if(!this.actionText.equals(that.actionText)) {
          return false;
        }
      } else if(that.actionText != null) {
        return false;
      }

      if(this.showActionButton != null) {
        if(!this.showActionButton.equals(that.showActionButton)) {
          return false;
        }
      } else if(that.showActionButton != null) {
        return false;
      }

      // Callbacks compare by null-ness only, matching the rebinding rule in z3, so equal models
      // may hold different callbacks.
      return (this.onAction == null) == (that.onAction == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31³ and 961 is 31². The listener and onAction add only 1 or 0, consistent with
    // equals, and the products wrap silently on int overflow.
    result = 29791 * result + (this.onModelBoundListener_epoxyGeneratedModelLayout != null?1:0);
    result = 961 * result + (this.title != null?this.title.hashCode():0);
    result = 31 * result + (this.actionText != null?this.actionText.hashCode():0);
    result = 31 * result + (this.showActionButton != null?this.showActionButton.hashCode():0);
    result = 31 * result + (this.onAction != null?1:0);
    return result;
  }

  @Override
  public String toString() {
    // onAction is left out of the string.
    return "SearchHeaderBindingModel_{title=" + this.title + ", actionText=" + this.actionText + ", showActionButton=" + this.showActionButton + "}" + super.toString();
  }
}
