/*
 * Epoxy data-binding model for a styled text label with a text color, a gravity and four paddings,
 * each held as a nullable field. The field setters call onMutation, store the value and return
 * this for chaining. Around a bind, handlePreBind and handlePostBind pass the position to
 * validateStateHasNotChangedSinceAdded; setDataBindingVariables then pushes all seven fields into
 * the layout's binding, or only the changed ones when the previous model is of this class. equals
 * and hashCode cover the same seven fields plus whether a visibility-state listener is present.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.hallow.android.R;

/**
 * Data binding model that binds its fields as variables of the extra large label detail layout.
 */
public class LabelDetailExtraLargeModel
    extends DataBindingEpoxyModel
    implements GeneratedModel, StyledTextModelBuilder4 {

  /**
   * Counts only as present or absent in equals and hashCode; when set, it is notified before the
   * base class.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Stored by reference, not copied, so later edits to the same builder object do not go through
   * onMutation.
   */
  private SpannableStringBuilder text;

  /**
   * Bound as given; nothing in this class resolves or checks the value.
   */
  private Integer textColor;

  private Integer gravity;

  /**
   * The four paddings are independent nullable values, each bound to its own variable id.
   */
  private Integer paddingStart;

  private Integer paddingTop;

  private Integer paddingEnd;

  private Integer paddingBottom;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    // Adds nothing to the base unbind; the fields keep their values after unbinding.
    super.unbind(holder);
  }

  @Override
  public LabelDetailExtraLargeModel setId(CharSequence id) {
      // Forwards to the base id(CharSequence) and returns this so calls can chain.
      super.id(id);

    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setStyledText(SpannableStringBuilder text) {
    // Every setter calls onMutation() before storing its field; new setters should keep that order.
    onMutation();
    this.text = text;
    return this;
  }

  /**
   * Only position is forwarded to validateStateHasNotChangedSinceAdded; the holder is not used.
   */
  public void reportModelChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder
    viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(
      EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holderBeforeBinding, int position) {
    // Same validation as the during-bind report, only the message differs; both holder arguments
    // go unread.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LabelDetailExtraLargeModel setTextColorRes(Integer textColor) {
    // Setting the value it already holds still calls onMutation; no setter compares old and new.
    onMutation();
    this.textColor = textColor;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setGravity(Integer gravity) {
    onMutation();
    this.gravity = gravity;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setPaddingStart(Integer paddingStart) {
    onMutation();
    this.paddingStart = paddingStart;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setPaddingTop(Integer paddingTop) {
    onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setPaddingEnd(Integer paddingEnd) {
    onMutation();
    this.paddingEnd = paddingEnd;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel setPaddingBottom(Integer paddingBottom) {
    onMutation();
    this.paddingBottom = paddingBottom;
    return this;
  }

  @Override
  public LabelDetailExtraLargeModel id(long id) {
    // Returns this typed as this model so chained setter calls keep working.
    super.id(id);
    return this;
  }

  /**
   * super.addTo runs before addWithDebugValidation, both with the same controller.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Only forwards to the base class; size-based visibility changes add nothing here.
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  public void handleVisibilityStateChanged(int position,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Read once into a local so the null check and the call share one reference.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    // The listener, when present, runs before super.onVisibilityStateChanged with the same holder and position.
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The layout must declare every variable the full bind sets, or the full bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_label_detail_extra_large;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // These variable ids must match the ones the partial rebind uses for the same fields.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Reached only if text was accepted; a throw at any check leaves the variables after it unset
    // for this bind.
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
    // Last check; a layout declaring all seven variables completes the bind without throwing.
    if (!binding.setVariable(162, paddingBottom)) {
      throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Against a model of another type, falls back to a full bind. Otherwise only fields that
   * differ by null-safe equals are set, and the result of setVariable is not checked.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A null previous model also fails instanceof and gets the full, checked bind.
    if (!(previousModel instanceof LabelDetailExtraLargeModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LabelDetailExtraLargeModel that = (LabelDetailExtraLargeModel) previousModel;
    // Example: if only paddingTop went from 8 to 12, just variable 165 is set and the other six
    // keep their values from the earlier bind.
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      binding.setVariable(222, text);
    }
    if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
      // Integer fields compare by value with equals, so a new Integer holding the same number
      // causes no set.
      binding.setVariable(223, textColor);
    }
    if ((gravity != null ? !gravity.equals(that.gravity) : that.gravity != null)) {
      binding.setVariable(48, gravity);
    }
    if ((paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null)) {
      binding.setVariable(164, paddingStart);
    }
    if ((paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null)) {
      binding.setVariable(165, paddingTop);
    }
    if ((paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) {
      binding.setVariable(163, paddingEnd);
    }
    if ((paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) {
      binding.setVariable(162, paddingBottom);
    }
  }


  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Throws ClassCastException if the object handed in is not a DataBindingHolder.
    reportModelChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after binding with the same check as before binding, under the during-bind message.
    reportModelChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder object) {
    handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    // Routes through handleVisibilityStateChanged so the listener, if any, precedes the base
    // handler.
    handleVisibilityStateChanged(position, object);
  }

  @Override
  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  public boolean equals(Object o) {
    // A model equals itself before base equality is even checked.
    if (o == this) {
      return true;
    }

    // Any other type, null included, is unequal.
    if (!(o instanceof LabelDetailExtraLargeModel)) {
      return false;
    }
    // Base-class equality must pass before any field of this class is compared.
    if (!super.equals(o)) {
      return false;
    }
    LabelDetailExtraLargeModel that = (LabelDetailExtraLargeModel) o;
    // Presence only: two different non-null listeners leave the models equal.
    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // Fields are compared in declaration order and the first mismatch returns false.
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      return false;
    }
    if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
      return false;
    }
    if ((gravity != null ? !gravity.equals(that.gravity) : that.gravity != null)) {
      return false;
    }
    if ((paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null)) {
      return false;
    }
    if ((paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null)) {
      return false;
    }
    if ((paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) {
      return false;
    }
    if ((paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with base hash 0, no listener, textColor 5 and every other field null: 0 and 0
    // through text, then 5 after textColor, then 155, 4805, 148955, 4617605 and 143145755 after
    // paddingBottom.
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
    // The visibility-state listener is left out of this string; super.toString() follows the closing brace.
    return "LabelDetailExtraLargeBindingModel_{"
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
}
