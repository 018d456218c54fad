/*
 * Describes one queue row for an Epoxy list and binds it into epoxy_queue_item through data
 * binding: a media description, a background color, a moveable flag, a tap listener and a
 * drag-touch listener. A caller chains the setters, where setMediaId maps onto the numeric id.
 * addTo then registers the model and records its hash, and handlePreBind and handlePostBind
 * recompare that hash, so edits after adding throw. On rebind from an earlier QueueItemModel,
 * value fields are re-set when they differ by equals, and listeners only when their nullness
 * differs; any other previous model gets a full bind. equals and hashCode follow the same split,
 * hashing value fields fully and listeners as presence flags.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.HallowMediaDescription;

public class QueueItemModel extends DataBindingEpoxyModel implements GeneratedModel, MediaItemModelBuilder {

    /**
     * Compared with its own equals in both the diff and the incremental bind; getDescription
     * returns it as stored, possibly null.
     */
    private HallowMediaDescription description;
    /**
     * Boxed, so null is a state distinct from every color value and reaches the layout as null.
     */
    private Integer backgroundColor;
    /**
     * Null, true and false are three distinct states for equals, hashCode and rebinding.
     */
    private Boolean moveable;
    /**
     * Both listeners count only by presence: replacing one non-null listener with another changes
     * neither equals nor hashCode, and the incremental bind does not re-set it.
     */
    private View.OnClickListener onTap;
    private View.OnTouchListener onDragTouch;

    public QueueItemModel() {
    }

    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed field by field, so all five variables
        // are set with the missing-variable checks.
        if (!(previousModel instanceof QueueItemModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        QueueItemModel that = (QueueItemModel) previousModel;
        // Example: previous description D1 and new D2 with D1.equals(D2) false, so D2 is pushed;
        // if both are null, nothing is set.
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            dataBinding.setVariable(35, this.description);
        }
        if (this.backgroundColor != null ? !this.backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
            dataBinding.setVariable(8, this.backgroundColor);
        }
        if (this.moveable != null ? !this.moveable.equals(that.moveable) : that.moveable != null) {
            dataBinding.setVariable(89, this.moveable);
        }
        // Listener checks compare nullness only; previous onTap non-null and new onTap null sets
        // null into the layout.
        if ((this.onTap == null) != (that.onTap == null)) {
            dataBinding.setVariable(152, this.onTap);
        }
        if ((this.onDragTouch == null) != (that.onDragTouch == null)) {
            dataBinding.setVariable(114, this.onDragTouch);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Each setVariable returns false when the layout lacks that variable. Checks run in this
        // order and stop at the first failure, leaving later variables unset. Ids must match those
        // in the incremental overload.
        if (!dataBinding.setVariable(35, description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(8, backgroundColor)) {
            throw new IllegalStateException("The attribute backgroundColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(89, moveable)) {
            throw new IllegalStateException("The attribute moveable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(152, onTap)) {
            throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(114, onDragTouch)) {
            throw new IllegalStateException("The attribute onDragTouch was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public QueueItemModel setBackgroundColor(Integer backgroundColor) {
        // Like every setter here, a null is stored as given and bound as null rather than
        // rejected.
        onMutation();
        this.backgroundColor = backgroundColor;
        return this;
    }

    public HallowMediaDescription getDescription() {
        return description;
    }

    /**
     * Routes the media id straight to the numeric model id, so two rows given the same media id
     * share an Epoxy id.
     */
    @Override
    public MediaItemModelBuilder setMediaId(long l) {
        return this.id(l);
    }


    @Override
    public QueueItemModel setMedia(HallowMediaDescription description) {
        onMutation();
        this.description = description;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller first, then records the hash that the bind-time checks
        // compare; no setter may run after this.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public QueueItemModel id(long id) {
        // Both id overloads return this model's type, so chaining can continue into its setters.
        super.id(id);
        return this;
    }

    @Override
    public QueueItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public QueueItemModel setMoveable(Boolean moveable) {
        onMutation();
        this.moveable = moveable;
        return this;
    }

    /**
     * Returns null when setMoveable was never called or was given null.
     */
    public Boolean getMoveable() {
        return moveable;
    }



    /**
     * Only stores the listener under onDragTouch; the layout receives it through its variable at
     * bind time.
     */
    @Override
    public QueueItemModel setOnTouchListener(View.OnTouchListener onDragTouch) {
        onMutation();
        this.onDragTouch = onDragTouch;
        return this;
    }

    /**
     * Stored under onTap and handed to the layout at bind time; only its presence affects equals.
     */
    @Override
    public QueueItemModel setOnClickListener(View.OnClickListener onTap) {
        onMutation();
        this.onTap = onTap;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare all five variables, or the full bind throws on the first
        // missing one.
        return R.layout.epoxy_queue_item;
    }

    public void handleVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(v, v1, i, i1, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is copied to a local once, then called before the base visibility-state
        // handling.
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * The Object-typed entry points below cast to DataBindingHolder. Another holder type throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder o) {
        // Forwards unchanged to handleVisibilityChanged, which passes the values to the base
        // class.
        handleVisibilityChanged(v, v1, i, i1, o);
    }

    @Override
    public void handlePostBind(Object o, int i) {
        // Runs after bind; a hashed field changed during bind makes the recorded hash mismatch and
        // throws.
        assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) o, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder o) {
        handleVisibilityStateChanged(i, o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof QueueItemModel)) return false;
        // super.equals checks base state such as the id first; instanceof also admits subclasses.
        if (!super.equals(o)) return false;
        QueueItemModel that = (QueueItemModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Value fields use null-safe equals: both null is equal, and one null with the other
        // non-null is unequal.
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
            return false;
        }
        if (moveable != null ? !moveable.equals(that.moveable) : that.moveable != null) {
            return false;
        }
        // Two different non-null listeners compare equal, so the diff does not flag a listener
        // swap alone.
        if ((onTap == null) != (that.onTap == null)) {
            return false;
        }
        if ((onDragTouch == null) != (that.onDragTouch == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 = 31^3, 961 = 31^2
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        // Example with super.hashCode() = 0, listener and description null, backgroundColor 5,
        // moveable TRUE (hash 1231), onTap set and onDragTouch null: 0, 0, 31*0+5 = 5, 31*5+1231 =
        // 1386, 31*1386+1 = 42967, 31*42967+0 = 1331977.
        result = 961 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (backgroundColor != null ? backgroundColor.hashCode() : 0);
        result = 31 * result + (moveable != null ? moveable.hashCode() : 0);
        result = 31 * result + (onTap != null ? 1 : 0);
        result = 31 * result + (onDragTouch != null ? 1 : 0);
        return result;
    }

    public void assertNotChangedAfterAdd(final EpoxyViewHolder parent, final DataBindingEpoxyModel.DataBindingHolder holder,
                                         final int position) {
        // Compares the live hashCode with the one from addTo; parent and holder are not consulted,
        // and position only enters the error.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, Object o, int i) {
        // Called before binding; the cast requires a DataBindingHolder.
        assertNotChangedAfterAdd(parent, (DataBindingEpoxyModel.DataBindingHolder) o, i);
    }


    public void assertNotChangedDuringBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Includes both listeners through their own toString, followed by the base model's string.
        return "QueueItemBindingModel_{"
                + "description=" + description
                + ", backgroundColor=" + backgroundColor
                + ", moveable=" + moveable
                + ", onTap=" + onTap
                + ", onDragTouch=" + onDragTouch
                + "}"
                + super.toString();
    }
}
