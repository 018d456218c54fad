/*
 * Holds the values of one Epoxy list item and binds them into a data-binding layout. Field setters
 * chain and call onMutation first; after addTo, handlePreBind and handlePostBind check through
 * validateStateHasNotChangedSinceAdded that nothing changed. The one-argument
 * setDataBindingVariables pushes every field and throws if the layout lacks a variable; the
 * two-argument form pushes only the fields that differ from the last bound model. equals and
 * hashCode cover the bound fields, so the diff decides from them whether to rebind. Visibility
 * callbacks pass through the handle methods to the listener, if set, and then to the superclass.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import app.hallow.android.R;

public class LabelHeadlineLargeModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, LabelHeadlineLargeBuilder {

    /**
     * Run from handleVisibilityStateChanged when not null; equals and hashCode count it only as
     * set or unset, never by identity.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Compared with SpannableStringBuilder.equals in equals and in the partial bind, and bound as
     * variable 222.
     */
    private SpannableStringBuilder text;
    private Integer gravity;
    /**
     * The padding fields are boxed, so each may be null; null equals only another null in equals
     * and is passed unchanged to setVariable.
     */
    private Integer paddingStart;
    private Integer paddingTop;
    private Integer paddingEnd;
    private Integer paddingBottom;


    /**
     * Called from handlePostBind after the bind; if a setter changed a hashed field since the
     * model was added, the check reports this message.
     */
    public void validateChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Called from handlePreBind, so a change between addTo and binding is reported with this
     * message instead of the bind-call one.
     */
    public void validateChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder parent, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelHeadlineLargeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelHeadlineLargeModel key(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Reached from onVisibilityChanged; forwards all five arguments unchanged to the superclass.
     */
    public void handleVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
    }

    /**
     * super.addTo runs before addWithDebugValidation, both with the same controller; keep that order.
     */
    @java.lang.Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    /**
     * Reached from onVisibilityStateChanged; the listener gets this model, the holder and the
     * position as passed in.
     */
    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Read once into a local so the null check and the call see the same reference; it runs
      // before super.onVisibilityStateChanged.
      com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
      if (listener != null) {
        listener.onVisibilityStateChanged(this, holder, position);
      }
      super.onVisibilityStateChanged(position, holder);
    }

    @java.lang.Override
    protected int getDefaultLayout() {
      // The layout named here must declare the variables with ids 222, 48, 164, 165, 163 and 162,
      // or the full bind throws IllegalStateException.
      return R.layout.epoxy_label_headline_large;
    }

    /**
     * Like every setter here, onMutation() runs before the field is written, and the model returns itself
     * for chaining.
     */
    @Override
    public LabelHeadlineLargeModel paddingBottom(Integer paddingBottom) {
      onMutation();
      this.paddingBottom = paddingBottom;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingEnd(Integer paddingEnd) {
      onMutation();
      this.paddingEnd = paddingEnd;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingStart(Integer paddingStart) {
      onMutation();
      this.paddingStart = paddingStart;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingTop(Integer paddingTop) {
      onMutation();
      this.paddingTop = paddingTop;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel text(SpannableStringBuilder text) {
      // The builder is kept by reference, so edits made to it after this call also change what
      // equals, hashCode and binding see.
      onMutation();
      this.text = text;
      return this;
    }

    /**
     * handlePostBind and handlePreBind cast the holder object to DataBindingHolder; any other type throws
     * ClassCastException.
     */
    @java.lang.Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      // Epoxy's visibility tracking enters here; handleVisibilityChanged does the work.
      handleVisibilityChanged(width, height, widthPx, heightPx, object);
    }

    /**
     * Reports through validateStateHasNotChangedSinceAdded with the "during the bind call" message; handlePreBind uses the "before bind"
     * message.
     */
    @java.lang.Override
    public void handlePostBind(Object object, int position) {
      validateChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      // Same hand-off for state changes: handleVisibilityStateChanged notifies the listener before
      // the superclass.
      handleVisibilityStateChanged(position, object);
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
      // A same-instance check returns at once; otherwise the other object must be this class and
      // pass super.equals before any field is compared, in the order the fields are declared.
      if (o == this) {
        return true;
      }
      if (!(o instanceof LabelHeadlineLargeModel)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }
      LabelHeadlineLargeModel that = (LabelHeadlineLargeModel) o;
      // Two models with different non-null listeners pass this check; it fails only when one is
      // set and the other is not.
      if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
        return false;
      }
      // Every value field uses this null-safe comparison, under which two nulls count as equal.
      // Example: this text set and that.text null calls text.equals(null), which is false, so the
      // models differ.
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

    @java.lang.Override
    public int hashCode() {
      // Folds in the same fields as equals, so equal models hash alike; Epoxy's validation
      // compares this value with the one recorded on add. 29791 is 31^3, 961 is 31^2, and overflow
      // wraps. Example: with every field null and no listener each term adds 0, giving
      // super.hashCode() × 29791 × 961 × 31^5, modulo 2^32.
      int _result = super.hashCode();
      _result = 29791 * _result + (visibilityStateListener != null ? 1 : 0);
      _result = 961 * _result + (text != null ? text.hashCode() : 0);
      _result = 31 * _result + (gravity != null ? gravity.hashCode() : 0);
      _result = 31 * _result + (paddingStart != null ? paddingStart.hashCode() : 0);
      _result = 31 * _result + (paddingTop != null ? paddingTop.hashCode() : 0);
      _result = 31 * _result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
      _result = 31 * _result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
      return _result;
    }


    @java.lang.Override
    public java.lang.String toString() {
      // Lists the value fields in declaration order, then appends super.toString(); the visibility
      // listener is left out.
      return "LabelHeadlineLargeBindingModel_{"
          + "text=" + text
          + ", gravity=" + gravity
          + ", paddingStart=" + paddingStart
          + ", paddingTop=" + paddingTop
          + ", paddingEnd=" + paddingEnd
          + ", paddingBottom=" + paddingBottom
          + "}"
          + super.toString();
    }

    // The numbers are the generated data binding variable ids of the layout.
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
      // Variables are pushed in field order, text first and paddingBottom last; the first one setVariable
      // rejects stops the rest with IllegalStateException.
      if (!binding.setVariable(222, text)) {
        throw new java.lang.IllegalStateException("The attribute text "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(48, gravity)) {
        throw new java.lang.IllegalStateException("The attribute gravity "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(164, paddingStart)) {
        throw new java.lang.IllegalStateException("The attribute paddingStart "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(165, paddingTop)) {
        throw new java.lang.IllegalStateException("The attribute paddingTop "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(163, paddingEnd)) {
        throw new java.lang.IllegalStateException("The attribute paddingEnd "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(162, paddingBottom)) {
        throw new java.lang.IllegalStateException("The attribute paddingBottom "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
    }

    @java.lang.Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int position) {
      validateChangedBeforeBind(controller, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel lastModel) {
      // A null lastModel or one of another class fails instanceof and gets the full bind through
      // the full bind.
      if (!(lastModel instanceof LabelHeadlineLargeModel)) {
        setDataBindingVariables(binding);
        return;
      }
      // Example: if only paddingTop changed from 8 to 16, only variable 165 is set, and the
      // binding keeps the other values from its last bind.
      LabelHeadlineLargeModel that = (LabelHeadlineLargeModel) lastModel;
      // Only fields that differ from lastModel are pushed, and setVariable's result is not checked here, so
      // a missing variable is only reported through the full bind.
      if (text != null ? !text.equals(that.text) : that.text != null) {
        binding.setVariable(222, this.text);
      }
      if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
        binding.setVariable(48, this.gravity);
      }
      if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
        binding.setVariable(164, this.paddingStart);
      }
      if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
        binding.setVariable(165, this.paddingTop);
      }
      if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
        binding.setVariable(163, this.paddingEnd);
      }
      if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
        binding.setVariable(162, this.paddingBottom);
      }
    }

    @java.lang.Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Adds nothing to the superclass's unbind.
      super.unbind(holder);
    }

}
