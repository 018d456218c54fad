package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for the divider layout. It holds four nullable padding values that are
 * compared, hashed and rebound by value.
 */
public class DividerModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, CommonModelBuilder {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModelLayout;
  private Integer paddingStart;
  private Integer paddingTop;
  private Integer paddingEnd;
  private Integer paddingBottom;

  @Override
  protected void y3(androidx.databinding.p_2 dataBinding) {
    // Binds in a fixed order and throws at the first attribute whose T call returns false. The ids
    // 164, 165, 163 and 162 must match those used in z3.
    if(!dataBinding.T(164, this.paddingStart)) {
      throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(165, this.paddingTop)) {
      throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(163, this.paddingEnd)) {
      throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.T(162, this.paddingBottom)) {
      throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void z3(androidx.databinding.p_2 dataBinding, com.airbnb.epoxy.w_2 previouslyBoundModel) {
    // A previous model of another type, or a null one, gets a full bind through y3, which can
    // throw.
    if(!(previouslyBoundModel instanceof DividerModel)) {
      this.y3(dataBinding);
    } else {
      DividerModel that = (DividerModel)previouslyBoundModel;
      // Both null skips the rebind, and a padding changing to null rebinds with null.
      if(this.paddingStart != null) {
        if(!this.paddingStart.equals(that.paddingStart)) {
          dataBinding.T(164, this.paddingStart);
        }
      } else if(that.paddingStart != null) {
        dataBinding.T(164, this.paddingStart);
      }

      if(this.paddingTop != null) {
        if(!this.paddingTop.equals(that.paddingTop)) {
          dataBinding.T(165, this.paddingTop);
        }
      } else if(that.paddingTop != null) {
        dataBinding.T(165, this.paddingTop);
      }

      if(this.paddingEnd != null) {
        if(!this.paddingEnd.equals(that.paddingEnd)) {
          dataBinding.T(163, this.paddingEnd);
        }
      } else if(that.paddingEnd != null) {
        dataBinding.T(163, this.paddingEnd);
      }

      if(this.paddingBottom != null) {
        if(!this.paddingBottom.equals(that.paddingBottom)) {
          dataBinding.T(162, this.paddingBottom);
        }
      } else if(that.paddingBottom != null) {
        dataBinding.T(162, this.paddingBottom);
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
  public DividerModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public DividerModel setId(CharSequence key) {
    super.V2(key);
    return this;
  }

  public void bindWithDimensions(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 state) {
    super.H2(state);
    this.I2(state);
  }

  public void bindAtPosition(int position, com.airbnb.epoxy.m_2.a_2 holder) {
    // The bound listener is optional and runs before the superclass call.
    if(this.onModelBoundListener_epoxyGeneratedModelLayout != null) {
      this.onModelBoundListener_epoxyGeneratedModelLayout.a(this, holder, position);
    }

    super.s3(position, holder);
  }

  @Override
  public DividerModel setPaddingEnd(Integer paddingBottom) {
    // Returns this so setter calls can chain; a3 runs before the field is written.
    this.a3();
    this.paddingBottom = paddingBottom;
    return this;
  }

  @Override
  public DividerModel setPaddingStart(Integer paddingTop) {
    this.a3();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public DividerModel setSpanSizeOverride(com.airbnb.epoxy.w_2.b_2 spanSizeOverride) {
    super.i3(spanSizeOverride);
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_divider;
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
    } else if(!(o instanceof DividerModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      DividerModel that = (DividerModel)o;
      // Different listener instances still compare equal; only presence matters.
      if((this.onModelBoundListener_epoxyGeneratedModelLayout == null) != (that.onModelBoundListener_epoxyGeneratedModelLayout == null)) {
        return false;
      } else if(this.paddingStart != null) {
        if(!this.paddingStart.equals(that.paddingStart)) {
          return false;
        }
      } else if(that.paddingStart != null) {
        return false;
      }

      if(this.paddingTop != null) {
        if(!this.paddingTop.equals(that.paddingTop)) {
          return false;
        }
      } else if(that.paddingTop != null) {
        return false;
      }

      if(this.paddingEnd != null) {
        if(!this.paddingEnd.equals(that.paddingEnd)) {
          return false;
        }
      } else if(that.paddingEnd != null) {
        return false;
      }

      if(this.paddingBottom != null) {
        if(!this.paddingBottom.equals(that.paddingBottom)) {
          return false;
        }
      } else if(that.paddingBottom != null) {
        return false;
      }

      // Reached only when all four paddings match, where both null counts as a match.
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31³ and 961 is 31². For example, with super.hashCode() of 0, no listener and only
    // paddingBottom set to 8, every step stays 0 until the last, which gives 8.
    result = 29791 * result + (this.onModelBoundListener_epoxyGeneratedModelLayout != null?1:0);
    result = 961 * result + (this.paddingStart != null?this.paddingStart.hashCode():0);
    result = 31 * result + (this.paddingTop != null?this.paddingTop.hashCode():0);
    result = 31 * result + (this.paddingEnd != null?this.paddingEnd.hashCode():0);
    result = 31 * result + (this.paddingBottom != null?this.paddingBottom.hashCode():0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all four paddings, with null shown as "null".
    return "DividerBindingModel_{paddingStart=" + this.paddingStart + ", paddingTop=" + this.paddingTop + ", paddingEnd=" + this.paddingEnd + ", paddingBottom=" + this.paddingBottom + "}" + super.toString();
  }
}
