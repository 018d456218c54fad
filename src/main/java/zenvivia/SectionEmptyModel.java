package zenvivia;

import com.airbnb.epoxy.DataBindingEpoxyModel;

import app.hallow.android.R;

/**
 * Data-binding model for the epoxy_section_empty layout. All three values start as null, and null
 * is passed to the binding as it is.
 */
public class SectionEmptyModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private Integer iconRes = null;
  private String titleText = null;
  private String descriptionText = null;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener modelVisibilityStateChangedListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }


  /**
   * The holder is unused; only the message and position reach validateStateHasNotChangedSinceAdded.
   */
  public void assertNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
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



  /**
   * Like every setter here, onMutation() runs before the field is written, and the method returns this so
   * calls can chain.
   */
  public SectionEmptyModel setIconRes(Integer iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public SectionEmptyModel setTitleText(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  public SectionEmptyModel setDescriptionText(String descriptionText) {
    onMutation();
    this.descriptionText = descriptionText;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_section_empty;
  }

  // WRAPPED METHODS

  @Override
  public SectionEmptyModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * This passes the CharSequence to super.id only. It never touches titleText, which only setTitleText
   * changes.
   */
  public SectionEmptyModel setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  /**
   * The Object-taking overrides below cast holder to DataBindingHolder; any other holder type throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
    assertNotChangedAfterAdd(model, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }


  // RENDERING MODEL

  @Override
  public boolean equals(Object o) {
    // The visibility listener counts only by presence, so two models with different non-null
    // listeners still compare equal. The other fields compare null-safely with equals.
    if (o == this) return true;
    if (!(o instanceof SectionEmptyModel)) return false;
    if (!super.equals(o)) return false;
    SectionEmptyModel that = (SectionEmptyModel) o;
    if ((modelVisibilityStateChangedListener == null) != (that.modelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
      return false;
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      return false;
    }
      if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
          return false;
      }
    return true;
  }

  /**
   * This must agree with equals: each compared field feeds in, and the listener adds just 1 or 0.
   * With everything null, the result is super.hashCode() times 31^7, wrapped on int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 = 31^3 and 961 = 31^2
    result = 29791 * result + (modelVisibilityStateChangedListener != null ? 1 : 0);
    result = 961 * result + (iconRes != null ? iconRes.hashCode() : 0);
    result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
    result = 31 * result + (descriptionText != null ? descriptionText.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionEmptyBindingModel_{"
      
        + "iconRes=" + iconRes
        + ", titleText=" + titleText
        + ", descriptionText=" + descriptionText
        + "}"
        + super.toString();
  }



  /**
   * This writes every field without conditions. A false result from setVariable throws IllegalStateException
   * naming that attribute, and any later fields are then left unset.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // 58, 229 and 36 are the layout's binding variable ids for iconRes, titleText and descriptionText

    if (!dataBinding.setVariable(58, iconRes)) {
      throw new IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(229, titleText)) {
      throw new IllegalStateException("The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(36, descriptionText)) {
      throw new IllegalStateException("The attribute descriptionText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A null or foreign-typed previous model fails instanceof and gets the full bind. Otherwise only
   * values that differ are re-sent, and setVariable's result is ignored here, so a missing variable does not
   * throw on this path.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SectionEmptyModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    SectionEmptyModel that = (SectionEmptyModel) previousModel;
    if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
      dataBinding.setVariable(58, this.iconRes);
    }
    if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
      dataBinding.setVariable(229, this.titleText);
    }
    if (descriptionText != null ? !descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
      dataBinding.setVariable(36, this.descriptionText);
    }
  }
}
