package zenvivia;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Data-binding model for a selectable text item. text, isSelected and isLocked are compared,
 * hashed and rebound by value, and onTap only by whether it is null.
 */
public class StringSelectionItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, TextActionModelBuilder {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModelLayout;
  private String text;
  private Boolean isSelected;
  private Boolean isLocked;
  private Callback onTap;

  @Override
  protected void y3(androidx.databinding.p_2 dataBinding) {
    // Binds in a fixed order and throws at the first attribute whose T call returns false. The ids
    // 222, 74, 72 and 152 must match those used in z3.
    if(!dataBinding.T(222, this.text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(74, this.isSelected)) {
      throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(72, this.isLocked)) {
      throw new IllegalStateException("The attribute isLocked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(152, this.onTap)) {
      throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void z3(androidx.databinding.p_2 dataBinding, com.airbnb.epoxy.w_2 previouslyBoundModel) {
    // A previous model of another type, or a null one, falls back to a full bind through y3, which
    // can throw.
    if(!(previouslyBoundModel instanceof StringSelectionItemModel)) {
      this.y3(dataBinding);
    } else {
      StringSelectionItemModel that = (StringSelectionItemModel)previouslyBoundModel;
      // Both null skips the rebind, and a value changing to null rebinds with null.
      if(this.text != null) {
        if(!this.text.equals(that.text)) {
          dataBinding.T(222, this.text);
        }
      } else if(that.text != null) {
        dataBinding.T(222, this.text);
      }

      if(this.isSelected != null) {
        if(!this.isSelected.equals(that.isSelected)) {
          dataBinding.T(74, this.isSelected);
        }
      } else if(that.isSelected != null) {
        dataBinding.T(74, this.isSelected);
      }

      if(this.isLocked != null) {
        if(!this.isLocked.equals(that.isLocked)) {
          dataBinding.T(72, this.isLocked);
        }
      } else if(that.isLocked != null) {
        dataBinding.T(72, this.isLocked);
      }

      // Only a change between null and non-null rebinds onTap, so a new non-null callback
      // replacing an old one is not pushed to the binding.
      if(this.onTap == null != (that.onTap == null)) {
        dataBinding.T(152, this.onTap);
      }

    }
  }

  @Override
  public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
    super.B3(holder);
  }

  public void handleModelChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
    this.k3("The model was changed during the bind call.", position);
  }

  public void handleModelChangedBeforeBind(com.airbnb.epoxy.d0_2 boundModels, com.airbnb.epoxy.m_2.a_2 holder, int position) {
    this.k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StringSelectionItemModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public StringSelectionItemModel setSpanSizes(Number ... spanSizes) {
    // The varargs array is passed on as given, and a call with no arguments passes an empty array.
    super.W2(spanSizes);
    return this;
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 state) {
    super.H2(state);
    this.I2(state);
  }

  @Override
  public StringSelectionItemModel setOnAction(Callback onTap) {
    this.a3();
    this.onTap = onTap;
    return this;
  }

  public void bindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void bindAtPosition(int position, com.airbnb.epoxy.m_2.a_2 holder) {
    // The bound listener is optional and runs before the superclass call.
    if(this.onModelBoundListener_epoxyGeneratedModelLayout != null) {
      this.onModelBoundListener_epoxyGeneratedModelLayout.a(this, holder, position);
    }

    super.s3(position, holder);
  }

  @Override
  public StringSelectionItemModel setShowOverlay(Boolean isActionSelected) {
    this.a3();
    this.isSelected = isActionSelected;
    return this;
  }

  @Override
  public StringSelectionItemModel text(String title) {
    this.a3();
    this.text = title;
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_string_selection_item;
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
    } else if(!(o instanceof StringSelectionItemModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      StringSelectionItemModel that = (StringSelectionItemModel)o;
      // Different listener instances still compare equal; only presence matters.
      if((this.onModelBoundListener_epoxyGeneratedModelLayout == null) != (that.onModelBoundListener_epoxyGeneratedModelLayout == null)) {
        return false;
      } else if(this.text != null) {
        if(!this.text.equals(that.text)) {
          return false;
        }
      } else if(that.text != null) {
        return false;
      }

      if(this.isSelected != null) {
        if(!this.isSelected.equals(that.isSelected)) {
          return false;
        }
      } else if(that.isSelected != null) {
        return false;
      }

      if(this.isLocked != null) {
        if(!this.isLocked.equals(that.isLocked)) {
          return false;
        }
      } else if(that.isLocked != null) {
        return false;
      }

      // onTap compares by null-ness only, in line with the rebinding rule in z3.
      return (this.onTap == null) == (that.onTap == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31³ and 961 is 31². The listener and onTap contribute only 1 or 0, keeping hashCode
    // consistent with equals.
    result = 29791 * result + (this.onModelBoundListener_epoxyGeneratedModelLayout != null?1:0);
    result = 961 * result + (this.text != null?this.text.hashCode():0);
    result = 31 * result + (this.isSelected != null?this.isSelected.hashCode():0);
    result = 31 * result + (this.isLocked != null?this.isLocked.hashCode():0);
    result = 31 * result + (this.onTap != null?1:0);
    return result;
  }

  @Override
  public String toString() {
    // onTap is left out of the string.
    return "StringSelectionItemBindingModel_{text=" + this.text + ", isSelected=" + this.isSelected + ", isLocked=" + this.isLocked + "}" + super.toString();
  }
}
