/*
 * Supplies an Epoxy list row that shows styled text with a color, a gravity and four paddings
 * through Android data binding. The chained setters each call onMutation before storing a value,
 * which lets Epoxy reject changes to a model already added to a controller. For a fresh view Epoxy
 * runs the one-argument setDataBindingVariables. When a previous model is given, the two-argument
 * form runs and pushes only changed values. equals and hashCode cover the same seven values plus
 * whether a visibility listener is set, so diffing and the changed-after-add checks see exactly
 * the bound state.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

/**
 * Data-binding model for the epoxy_label_body_large layout. All seven bound values are nullable
 * fields. Null is passed to the binding as is, and null counts as equal only to null in equals and
 * in the partial rebind.
 */
public class LabelBodyLargeBindingModel extends DataBindingEpoxyModel implements GeneratedModel, TextStyleModelBuilder {
  /**
   * Only whether this is null affects equals and hashCode. When set, handleVisibilityStateChanged
   * calls it before the base class handler.
   */
  private OnModelVisibilityStateChangedListener visibilityStateListener;
  private SpannableStringBuilder text;
  /**
   * textColor, gravity and the paddings are compared with Integer.equals, so by value: two
   * separately boxed 300s count as equal and cause no rebind.
   */
  private Integer textColor;
  private Integer gravity;
  private Integer paddingStart;
  private Integer paddingTop;
  private Integer paddingEnd;
  private Integer paddingBottom;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Like every value setter here, onMutation runs before the assignment. A change that Epoxy
   * refuses is therefore reported before the field is touched.
   */
  @Override
  public LabelBodyLargeBindingModel setGravity(Integer gravity) {
    onMutation();
    this.gravity = gravity;
    return this;
  }

  /**
   * Called from handlePostBind after the view is bound. Epoxy compares the model's current state
   * with what it recorded at add time, so a setter run during the bind is reported with the bind
   * position.
   */
  public void reportChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder dataBinding, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Called from handlePreBind, so it catches changes made after addTo but before this bind.
   */
  public void reportChangedBeforeBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder dataBinding,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this as the subclass type so the chained setters stay reachable after id.
   */
  @Override
  public LabelBodyLargeBindingModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key goes to the base id(CharSequence), which derives the model's numeric id from it.
   */
  @Override
  public LabelBodyLargeBindingModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * The base addTo adds the model first. addWithDebugValidation then lets Epoxy record this
   * model's state, which the two report methods later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Only forwards to the base implementation. No listener is called for scroll-level visibility
   * changes.
   */
  public void handleVisibilityChanged(float scrollOffset, float interpolatedScrollProgress,
      int totalScrollDistance, int pixelsScrolledSince, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(scrollOffset, interpolatedScrollProgress, totalScrollDistance, pixelsScrolledSince, holder);
  }

  /**
   * The field is read once into a local, so the null check and the call use the same listener.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener_ = visibilityStateListener;
    if(listener_ != null) {
      listener_.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public LabelBodyLargeBindingModel setPaddingBottom(Integer paddingBottom) {
    onMutation();
    this.paddingBottom = paddingBottom;
    return this;
  }

  @Override
  public LabelBodyLargeBindingModel setPaddingEnd(Integer paddingEnd) {
    onMutation();
    this.paddingEnd = paddingEnd;
    return this;
  }

  @Override
  public LabelBodyLargeBindingModel setPaddingStart(Integer paddingStart) {
    onMutation();
    this.paddingStart = paddingStart;
    return this;
  }

  @Override
  public LabelBodyLargeBindingModel setPaddingTop(Integer paddingTop) {
    onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  /**
   * The layout inflated for this model. Its binding must declare every variable set below, or the
   * full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_label_body_large;
  }

  /**
   * Returns this for chaining. The callback lets a grid layout choose how many spans this row
   * takes.
   */
  @Override
  public LabelBodyLargeBindingModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  /**
   * The builder reference itself is stored, not a copy. Later edits to the same
   * SpannableStringBuilder change what equals, hashCode and the next bind see.
   */
  @Override
  public LabelBodyLargeBindingModel setStyledText(SpannableStringBuilder text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public LabelBodyLargeBindingModel setTextColor(Integer textColor) {
    onMutation();
    this.textColor = textColor;
    return this;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * Epoxy passes the holder as Object. The cast throws ClassCastException if anything other than a
   * DataBindingHolder arrives.
   */
  @Override
  public void handlePostBind(Object dataBinding, int position) {
    reportChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  @Override
  public void onVisibilityStateChanged(int p0, DataBindingEpoxyModel.DataBindingHolder p1) {
    handleVisibilityStateChanged(p0, p1);
  }

  /**
   * Checks run in this order: identity, class, base-class state, listener presence, then the seven
   * values. The first mismatch returns false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LabelBodyLargeBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LabelBodyLargeBindingModel that = (LabelBodyLargeBindingModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
      return false;
    }
    if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
      return false;
    }
    if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
      return false;
    }
    if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
      return false;
    }
    if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
      return false;
    }
    if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
      return false;
    }
    return true;
  }

  /**
   * Fields are mixed in the same order that equals compares them, so equal models hash equally.
   * 29791 is 31³ and 961 is 31². A null value or a missing listener adds 0. Epoxy's
   * changed-since-added check relies on this hash, so a new bound field needs a term here too.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
    result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
    result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
    result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
    result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
    result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
    return result;
  }


  @Override
  public String toString() {
    // visibilityStateListener is not part of the string.
    return "LabelBodyLargeBindingModel_{"
        + "text=" + text
        + ", textColor=" + textColor
        + ", gravity=" + gravity
        + ", paddingStart=" + paddingStart
        + ", paddingTop=" + paddingTop
        + ", paddingEnd=" + paddingEnd
        + ", paddingBottom=" + paddingBottom
        + "}"
        + super.toString();
  }

  // The numbers are the layout's data binding variable ids.
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with that id. The exception then
    // stops the bind partway, and the variables set before it stay set.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(223, textColor)) {
      throw new IllegalStateException("The attribute textColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(48, gravity)) {
      throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(164, paddingStart)) {
      throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(165, paddingTop)) {
      throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(163, paddingEnd)) {
      throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(162, paddingBottom)) {
      throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object dataBinding, int position) {
    reportChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) dataBinding, position);
  }

  /**
   * Example: previous gravity null and new gravity 3 differ, so gravity is pushed. Previous
   * paddingTop 8 and new paddingTop 8 are equal, so it is skipped. An unchanged text reference
   * passes equals and is skipped.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A previous model of another class has nothing to diff against, so every value is rebound
    // through the full bind.
    if (!(previousModel instanceof LabelBodyLargeBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LabelBodyLargeBindingModel that = (LabelBodyLargeBindingModel) previousModel;
    // Only values that differ from the previous model are pushed again. Unlike in the full bind, the result
    // of setVariable is not checked here.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      binding.setVariable(222, text);
    }
    if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
      binding.setVariable(223, textColor);
    }
    if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
      binding.setVariable(48, gravity);
    }
    if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
      binding.setVariable(164, paddingStart);
    }
    if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
      binding.setVariable(165, paddingTop);
    }
    if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
      binding.setVariable(163, paddingEnd);
    }
    if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
      binding.setVariable(162, paddingBottom);
    }
  }
}
