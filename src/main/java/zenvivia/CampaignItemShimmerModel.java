package zenvivia;

import app.hallow.android.R;

/**
 * Shimmer placeholder model with no bound data. Equality and hashing rest on the superclass and on
 * whether a bound listener is set.
 */
public class CampaignItemShimmerModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2 {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModelLayout;

  // The layout has no data variables to bind.
  @Override
  protected void y3(androidx.databinding.p_2 dataBinding) {
  }

  @Override
  protected void z3(androidx.databinding.p_2 dataBinding, com.airbnb.epoxy.w_2 previouslyBoundModel) {
    // Because y3 binds nothing, this branch has no effect, and a previous model of the same type
    // needs nothing either.
    if(!(previouslyBoundModel instanceof CampaignItemShimmerModel)) {
      this.y3(dataBinding);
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
  public CampaignItemShimmerModel U2(long id) {
    super.U2(id);
    return this;
  }

  public CampaignItemShimmerModel setLabel(CharSequence key) {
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

  /**
   * Returns this so calls can chain; the callback is passed on as given.
   */
  public CampaignItemShimmerModel setBindCallback(com.airbnb.epoxy.w_2.b_2 callback) {
    super.i3(callback);
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_campaign_item_shimmer;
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
    } else if(!(o instanceof CampaignItemShimmerModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      CampaignItemShimmerModel that = (CampaignItemShimmerModel)o;
      // Only listener presence is compared, so different listener instances still count as equal.
      return (this.onModelBoundListener_epoxyGeneratedModelLayout == null) == (that.onModelBoundListener_epoxyGeneratedModelLayout == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31³. The extra multiply by 31 adds no field and only scales the result, which wraps
    // silently on int overflow.
    result = 29791 * result + (this.onModelBoundListener_epoxyGeneratedModelLayout != null?1:0);
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    return "CampaignItemShimmerBindingModel_{}" + super.toString();
  }
}
