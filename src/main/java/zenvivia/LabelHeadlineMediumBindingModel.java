/*
 * Describes one Epoxy list item that inflates the epoxy_label_headline_medium layout and feeds it
 * styled text, gravity and four paddings through data binding. Each setter calls onMutation before
 * storing its value and returns this, so calls can be chained before addTo hands the model to a
 * controller. When Epoxy binds, the pre-bind hook checks that state has not changed since addTo.
 * Then either the full bind pushes every variable or the partial bind pushes only the fields that
 * differ from the previous model, and the post-bind hook checks again. equals and hashCode cover
 * the same fields the binds push, plus whether a listener is set.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

public class LabelHeadlineMediumBindingModel extends DataBindingEpoxyModel implements GeneratedModel, StyledTextModelBuilder {
  /**
   * Visibility-state callback; equals and hashCode look only at whether it is null, and toString
   * leaves it out.
   */
  private OnModelVisibilityStateChangedListener listener;

  /**
   * Pushed to the layout's text variable as is; null is allowed and is pushed as null.
   */
  private SpannableStringBuilder text;

  /**
   * Gravity and the four paddings are boxed, so null is a valid state that reaches the binding
   * unchanged instead of becoming zero.
   */
  private Integer gravity;

  private Integer paddingStart;

  private Integer paddingTop;

  private Integer paddingEnd;

  private Integer paddingBottom;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public LabelHeadlineMediumBindingModel setGravity(Integer gravity) {
    // onMutation runs before the write so the base class can reject the change once the model has
    // been added to a controller.
    onMutation();
    this.gravity = gravity;
    return this;
  }

  /**
   * Reached from handlePostBind; the check fails if this model's state no longer matches what was
   * recorded at addTo, which means a setter ran inside the bind.
   */
  public void warnChangedDuringBind(DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reached from handlePreBind; only position is used by the check, and both holders are ignored.
   */
  public void warnChangedAfterAdded(EpoxyViewHolder model, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LabelHeadlineMediumBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LabelHeadlineMediumBindingModel setTitle(CharSequence title) {
    // The title is neither stored nor bound; super.id hashes the characters into the model id, so
    // two models with the same title get the same id.
    super.id(title);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The model is added first, and then addWithDebugValidation records its state; the pre-bind
    // and post-bind checks compare against that record.
    super.addTo(holder);
    addWithDebugValidation(holder);;
  }

  @Override
  public LabelHeadlineMediumBindingModel setPaddingTop(Integer paddingTop) {
    onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public LabelHeadlineMediumBindingModel setPaddingStart(Integer paddingStart) {
    onMutation();
    this.paddingStart = paddingStart;
    return this;
  }

  /**
   * Passes the four values to the base class in the order received; onVisibilityChanged routes
   * here.
   */
  public void handleVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    super.onVisibilityChanged(top, right, bottom, left, holder);
  }

  /**
   * The listener, if set, is called before super.onVisibilityStateChanged, with the same position and holder.
   */
  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    // Reading the field into a local once means the null check and the call use the same
    // reference.
    OnModelVisibilityStateChangedListener listener = this.listener;
    if(listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public LabelHeadlineMediumBindingModel setPaddingBottom(Integer paddingBottom) {
    onMutation();
    this.paddingBottom = paddingBottom;
    return this;
  }

  @Override
  public LabelHeadlineMediumBindingModel setPaddingEnd(Integer paddingEnd) {
    onMutation();
    this.paddingEnd = paddingEnd;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The inflated layout must declare data variables for every id used in both bind methods, or
    // the full bind throws.
    return R.layout.epoxy_label_headline_medium;
  }

  @Override
  public LabelHeadlineMediumBindingModel setStyledText(SpannableStringBuilder text) {
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public void onVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    handleVisibilityChanged(top, right, bottom, left, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Epoxy calls this after binding; the cast throws ClassCastException if the holder is not a
    // DataBindingHolder.
    warnChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof also admits subclasses, and super.equals then compares the base model state
    // before the fields here.
    if (!(o instanceof LabelHeadlineMediumBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LabelHeadlineMediumBindingModel that = (LabelHeadlineMediumBindingModel) o;
    // Two listeners count as equal whenever both are null or both are non-null.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    // Each nullable field matches when both sides are null or equals holds; for example, gravity
    // 17 against 17 matches because Integer.equals compares values, not identity.
    if (text != null ? !text.equals(that.text) : that.text != null) {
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

  @Override
  public int hashCode() {
    // 29791 and 961 are 31 cubed and 31 squared
    int _result = super.hashCode();
    // With no listener and all six fields null, the result is super.hashCode() times 31 to the
    // tenth power (3 + 2 + 5 × 1), wrapped by int overflow.
    _result = 29791 * _result + (listener != null ? 1 : 0);
    _result = 961 * _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + (gravity != null ? gravity.hashCode() : 0);
    _result = 31 * _result + (paddingStart != null ? paddingStart.hashCode() : 0);
    _result = 31 * _result + (paddingTop != null ? paddingTop.hashCode() : 0);
    _result = 31 * _result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
    _result = 31 * _result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
    return _result;
  }


  @Override
  public String toString() {
    return "LabelHeadlineMediumBindingModel_{"
        + "text=" + text
        + ", gravity=" + gravity
        + ", paddingStart=" + paddingStart
        + ", paddingTop=" + paddingTop
        + ", paddingEnd=" + paddingEnd
        + ", paddingBottom=" + paddingBottom
        + "}"
        + super.toString();
  }

  /**
   * Full bind. All six fields are pushed in this order, and the first setVariable call that returns false
   * throws IllegalStateException. Variables pushed before that point stay set. The ids used here
   * must match the ones in the partial rebind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // setVariable returns false when the layout has no variable with this id, and that aborts the
    // bind.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(48, gravity)) {
      throw new IllegalStateException("The attribute gravity was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(164, paddingStart)) {
      throw new IllegalStateException("The attribute paddingStart was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(165, paddingTop)) {
      throw new IllegalStateException("The attribute paddingTop was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(163, paddingEnd)) {
      throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(162, paddingBottom)) {
      throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    // Epoxy calls this before binding; the cast throws ClassCastException for any other holder
    // type.
    warnChangedAfterAdded(model, (DataBindingHolder) holder, position);
  }

  /**
   * Partial bind. If the previous model is another class, this falls back to the full bind.
   * Otherwise only fields that differ from previousModel are pushed. Return values of setVariable are
   * ignored here, so only the full bind throws.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is false for null, so a missing previous model also gets the full bind.
    if (!(previousModel instanceof LabelHeadlineMediumBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LabelHeadlineMediumBindingModel that = (LabelHeadlineMediumBindingModel) previousModel;
    // Unchanged fields are skipped and keep the previous model's value in the binding; for
    // example, equal text with paddingTop 8 against 16 pushes only paddingTop.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      binding.setVariable(222, text);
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
