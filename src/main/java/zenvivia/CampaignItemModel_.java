/*
 * Holds the data for one list item laid out by epoxy_campaign_item and pushes it into that
 * layout's data binding variables. Setters record content, count and click listener, and the
 * GeneratedModel hooks handlePreBind and handlePostBind check, through
 * validateStateHasNotChangedSinceAdded, that no setter ran after addTo or during the bind. When a
 * view is rebound from an earlier model of this class, only variables that differ are set again.
 * Otherwise all three are set, and a variable missing from the layout throws. Visibility callbacks
 * go to an optional listener first and then to the superclass.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.R;
import app.hallow.android.models.PlaylistContent;

public class CampaignItemModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, CampaignItemModelBuilder {
  /**
   * Optional visibility-state listener. equals and hashCode look only at whether it is null, and
   * handleVisibilityStateChanged calls it when it is set.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private PlaylistContent content;
  /**
   * Compared by value in equals, hashCode and the partial rebind; content and onClickListener
   * count there only as null or non-null.
   */
  private Integer count;
  private View.OnClickListener onClickListener;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Every setter calls onMutation() before writing its field; keep that order in new setters.
   */
  @Override
  public CampaignItemModel_ setContent(PlaylistContent content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public CampaignItemModel_ setCount(Integer count) {
    onMutation();
    this.count = count;
    return this;
  }

  /**
   * Called from handlePostBind. The holder is not used; only the message and position p0 reach
   * validateStateHasNotChangedSinceAdded.
   */
  public void throwChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p0) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p0);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p1);
  }

  @Override
  public CampaignItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo adds the model to the controller first, and only then is the same controller
   * handed to addWithDebugValidation.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController p0) {
    super.addTo(p0);
    addWithDebugValidation(p0);
  }

  /**
   * Meets the builder's setId by forwarding to super.id(CharSequence) and returning this as
   * CampaignItemModel_ so chained calls keep the concrete type.
   */
  @Override
  public CampaignItemModel_ setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public CampaignItemModel_ setOnClickListener(View.OnClickListener onClickListener) {
    onMutation();
    this.onClickListener = onClickListener;
    return this;
  }

  public void handleVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(p0, p1, p2, p3, holder);
  }

  /**
   * Reads the listener once into a local and notifies it with this model, the holder and state p0.
   * It then calls super.onVisibilityStateChanged whether or not a listener is set.
   */
  public void handleVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, p0);
    }
    super.onVisibilityStateChanged(p0, holder);
  }

  /**
   * The binding for this layout must declare the three variables that setDataBindingVariables
   * sets, or the first full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_campaign_item;
  }

  /**
   * The holder arrives as a DataBindingHolder and is passed on as it is.
   */
  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * Runs after binding. It casts the Object holder and checks, at position p1, that no setter ran
   * while the bind was in progress.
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
   * After the class check and super.equals, the listener, content and onClickListener must match
   * only in being null or not, while count must match by Integer.equals. Example: counts 3 and 3,
   * with two different non-null content objects and both click listeners set, pass every check
   * below.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CampaignItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CampaignItemModel_ that = (CampaignItemModel_) o;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((content == null) != (that.content == null)) {
      return false;
    }
    if (count != null ? !count.equals(that.count) : that.count != null) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so that equal models hash alike. Reference fields add 1 when non-null and 0
   * when null, and count adds its own hash. Example: super hash h, no listener, content set, count
   * null and a click listener give 31·(31·(961·29791h + 1) + 0) + 1, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (content != null ? 1 : 0);
    result = 31 * result + (count != null ? count.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }


  /**
   * Prints under the label CampaignItemBindingModel_ and appends the superclass string after the
   * closing brace.
   */
  @Override
  public String toString() {
    return "CampaignItemBindingModel_{" +
        "content=" + content +
        ", count=" + count +
        ", onClickListener=" + onClickListener +
        "}" + super.toString();
  }

  /**
   * Variables are set in the order content, count, onClickListener. If count's variable is
   * missing, content has already been set when the exception is thrown.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0) {
    // A false return from setVariable means the layout lacks the variable. Ids 26, 29 and 107 must match the
    // ones in the partial rebind.
    if (!p0.setVariable(26, content)) {
      throw new IllegalStateException("The attribute content was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(29, count)) {
      throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(107, onClickListener)) {
      throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Runs before binding. It casts the holder and checks at position p2 that no setter ran between
   * addTo and this bind; p0 is passed along but throwChangedBeforeBind does not use it.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p1, p2);
  }

  /**
   * With a previous model of another class, the full bind runs and may throw. With one of this
   * class, setVariable results are not checked. Example: count 2 before and 5 now, with content
   * and listener non-null both times, sets only variable 29.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0, com.airbnb.epoxy.EpoxyModel p1) {
    if (!(p1 instanceof CampaignItemModel_)) {
      setDataBindingVariables(p0);
      return;
    }
    // Only rebind the variables that differ from the previously bound model.
    CampaignItemModel_ that = (CampaignItemModel_) p1;
    if ((content == null) != (that.content == null)) {
      p0.setVariable(26, content);
    }
    if (count != null ? !count.equals(that.count) : that.count != null) {
      p0.setVariable(29, count);
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      p0.setVariable(107, onClickListener);
    }
  }
}
