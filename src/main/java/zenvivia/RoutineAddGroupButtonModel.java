/*
 * Holds one Epoxy list item with a loading flag and a Kotlin callback, and binds them into a
 * data-binding layout. Setters call onMutation before writing, and after addTo the pre-bind and
 * post-bind hooks check through validateStateHasNotChangedSinceAdded that the hashed state is
 * unchanged. The full bind pushes both variables and throws if the layout lacks one; the partial
 * bind pushes only what differs from the last bound model. equals, hashCode and the partial bind
 * look only at whether the callback is set.
 */
package zenvivia;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class RoutineAddGroupButtonModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, RoutineAddGroupButtonBuilder {

    /**
     * Notified from handleVisibilityStateChanged when not null; compared only as set or unset.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private Boolean isLoading;
    /**
     * Bound as variable 81; being a function object, it is compared only by null-ness.
     */
    private Function0<Unit> listener;

    /**
     * Runs from handlePostBind with the during-bind message; handlePreBind reaches the method
     * below instead.
     */
    public void validateChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs from handlePreBind, catching changes made between addTo and the bind.
     */
    public void validateChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder parent, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineAddGroupButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RoutineAddGroupButtonModel key(CharSequence key) {
        // Derives the model id from the key through the superclass, so equal keys give equal ids.
        super.id(key);
        return this;
    }

    @Override
    public RoutineAddGroupButtonModel listener(Function0<Unit> listener) {
        // Runs before the field is written, so Epoxy's validation can catch a change made after
        // the model was added; the model returns itself for chaining.
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * super.addTo runs before addWithDebugValidation, both with the same controller; keep that order.
     */
    @java.lang.Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
      super.addTo(controller);
      addWithDebugValidation(controller);
    }

    public void handleVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Forwards unchanged; onVisibilityChanged reaches the superclass only through this method.
      super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
    }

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
      // The layout must declare the variables with ids 71 and 81, or the full bind throws
      // IllegalStateException.
      return R.layout.epoxy_routine_add_group_button;
    }

    /**
     * handlePostBind and handlePreBind cast the holder object to DataBindingHolder; any other type throws
     * ClassCastException.
     */
    @java.lang.Override
    public void onVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      handleVisibilityChanged(width, height, widthPx, heightPx, object);
    }

    @java.lang.Override
    public void handlePostBind(Object object, int position) {
      validateChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
      handleVisibilityStateChanged(position, object);
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
      // Checks identity, then class and super.equals, then the visibility listener's null-ness,
      // isLoading by value and the callback's null-ness.
      if (o == this) {
        return true;
      }
      if (!(o instanceof RoutineAddGroupButtonModel)) {
        return false;
      }
      if (!super.equals(o)) {
        return false;
      }
      RoutineAddGroupButtonModel that = (RoutineAddGroupButtonModel) o;
      if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
        return false;
      }
      if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
        return false;
      }
      // Two different non-null callbacks pass here, so the diff sees no change when only the
      // callback object is replaced.
      if ((listener == null) != (that.listener == null)) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Mirrors equals. 29791 is 31^3, 961 is 31^2, and overflow wraps. Example: with super hash
      // s, no visibility listener, isLoading null and a callback set, the result is (s × 29791 ×
      // 961) × 31 + 1.
      int _result = super.hashCode();
      _result = 29791 * _result + (visibilityStateListener != null ? 1 : 0);
      _result = 961 * _result + (isLoading != null ? isLoading.hashCode() : 0);
      _result = 31 * _result + (listener != null ? 1 : 0);
      return _result;
    }


    @java.lang.Override
    public java.lang.String toString() {
      // Shows only isLoading; neither listener is printed.
      return "RoutineAddGroupButtonBindingModel_{"
          + "isLoading=" + isLoading
          + "}"
          + super.toString();
    }

    // The numbers are the generated data binding variable ids of the layout.
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
      // isLoading is pushed before listener; if setVariable rejects a variable, binding stops with
      // IllegalStateException.
      if (!binding.setVariable(71, isLoading)) {
        throw new java.lang.IllegalStateException("The attribute isLoading "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.setVariable(81, listener)) {
        throw new java.lang.IllegalStateException("The attribute listener "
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
      if (!(lastModel instanceof RoutineAddGroupButtonModel)) {
        setDataBindingVariables(binding);
        return;
      }
      // Example: with isLoading equal in both models and a callback set in both, nothing is
      // pushed, and the binding keeps its values from the last bind.
      RoutineAddGroupButtonModel that = (RoutineAddGroupButtonModel) lastModel;
      if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
        binding.setVariable(71, this.isLoading);
      }
      // The listener is pushed again only when it goes from set to unset or back, and setVariable's result
      // is not checked here.
      if ((listener == null) != (that.listener == null)) {
        binding.setVariable(81, this.listener);
      }
    }

    @java.lang.Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
      // Adds nothing to the superclass's unbind.
      super.unbind(holder);
    }
}
