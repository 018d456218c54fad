package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.routine.RoutineItem;

/**
 * Data binding model for a single routine item.
 */
public class RoutineSessionItemModel
        extends com.airbnb.epoxy.m_2
        implements com.airbnb.epoxy.h0_2, RoutineItemModelBuilder2 {

    /**
     * Equals and z3 compare description, isClickable and showMoreOption by value. The item and
     * both callbacks count only by whether they are null.
     */
    private com.airbnb.epoxy.w0_2 onModelBound;
    private RoutineItem routineItem;
    private String description;
    private Boolean isClickable;
    private Boolean showMoreOption;
    private c70.l_2 onClick;
    private c70.l_2 onMoreClick;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    @Override
    public RoutineSessionItemModel setSubtitle(String description) {
        // As in every setter here, a3() runs before the field is written. The value is bound to
        // the layout as description.
        this.a3();
        this.description = description;
        return this;
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        this.k3("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int position) {
        this.k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineSessionItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public RoutineSessionItemModel setStableId(CharSequence charSequence) {
        super.V2(charSequence);
        return this;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        this.I2(controller);
    }

    @Override
    public RoutineSessionItemModel setCompleted(Boolean clickable) {
        this.a3();
        // The argument is stored as isClickable, which is bound under id 66 in both y3 and z3.
        this.isClickable = clickable;
        return this;
    }

    @Override
    public RoutineSessionItemModel setRoutineItem(RoutineItem routineItem) {
        this.a3();
        this.routineItem = routineItem;
        return this;
    }

    @Override
    public RoutineSessionItemModel setOnClick(c70.l_2 onClick) {
        this.a3();
        this.onClick = onClick;
        return this;
    }

    @Override
    public RoutineSessionItemModel setOnLongClick(c70.l_2 onMoreClick) {
        // The argument is stored as onMoreClick, which is bound under id 122.
        this.a3();
        this.onMoreClick = onMoreClick;
        return this;
    }

    public void bindWithDimensions(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(percentHeight, percentWidth, height, width, holder);
    }

    public void notifyBoundListener(int state, com.airbnb.epoxy.m_2.a_2 holder) {
        com.airbnb.epoxy.w0_2 listener = this.onModelBound;
        // A missing listener is skipped, but super.s3 still receives the state, and always after
        // the listener has run.
        if (listener != null) {
            listener.a(this, holder, state);
        }
        super.s3(state, holder);
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_routine_session_item;
    }

    @Override
    public RoutineSessionItemModel setChecked(Boolean showMoreOption) {
        // The argument is stored as showMoreOption, which is bound under id 204.
        this.a3();
        this.showMoreOption = showMoreOption;
        return this;
    }

    @Override
    public void d3(float percentHeight, float percentWidth, int height, int width, Object holder) {
        // The cast throws ClassCastException if the holder is not an m_2.a_2. The same holds for
        // e0, e3, j3 and z2.
        this.bindWithDimensions(percentHeight, percentWidth, height, width, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        this.warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    public void e3(int state, Object holder) {
        this.notifyBoundListener(state, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof RoutineSessionItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        RoutineSessionItemModel other = (RoutineSessionItemModel) object;
        // onModelBound, the item and the callbacks are compared only by presence. Two models that
        // differ just in which non-null item or lambda they hold are therefore equal.
        if ((this.onModelBound == null) != (other.onModelBound == null)) {
            return false;
        }
        if ((this.routineItem == null) != (other.routineItem == null)) {
            return false;
        }
        if (this.description != null ? !this.description.equals(other.description) : other.description != null) {
            return false;
        }
        if (this.isClickable != null ? !this.isClickable.equals(other.isClickable) : other.isClickable != null) {
            return false;
        }
        if (this.showMoreOption != null ? !this.showMoreOption.equals(other.showMoreOption) : other.showMoreOption != null) {
            return false;
        }
        if ((this.onClick == null) != (other.onClick == null)) {
            return false;
        }
        return (this.onMoreClick == null) == (other.onMoreClick == null);
    }

    @Override
    public int hashCode() {
        // hashCode mirrors equals: presence-only fields add 1 or 0, and value fields add their own
        // hash. 29791 is 31^3 and 961 is 31^2. With super.hashCode() 1 and both flags 0, this line
        // gives 29791*961*31 = 887503681. Larger values wrap silently in int arithmetic.
        int result = ((super.hashCode() * 29791 + (this.onModelBound != null ? 1 : 0)) * 961 + (this.routineItem != null ? 1 : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.isClickable != null ? this.isClickable.hashCode() : 0)) * 31;
        return ((result + (this.showMoreOption != null ? this.showMoreOption.hashCode() : 0)) * 31 + (this.onClick != null ? 1 : 0)) * 31 + (this.onMoreClick == null ? 0 : 1);
    }

    @Override
    public void j3(Object holder) {
        this.B3((com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public String toString() {
        return "RoutineSessionItemBindingModel_{item=" + this.routineItem + ", description=" + this.description + ", isClickable=" + this.isClickable + ", showMoreOption=" + this.showMoreOption + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // Every T call must return true, or the bind stops with IllegalStateException. Variables
        // set before the failing one stay set. These ids must match the ones used in z3.
        if (!binding.T(77, this.routineItem)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(35, this.description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(66, this.isClickable)) {
            throw new IllegalStateException("The attribute isClickable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(204, this.showMoreOption)) {
            throw new IllegalStateException("The attribute showMoreOption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(104, this.onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(122, this.onMoreClick)) {
            throw new IllegalStateException("The attribute onMoreClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 controller, Object holder, int position) {
        this.warnChangedAfterAdd(controller, (com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A null or different-type previous model gets a full bind through y3, since instanceof is
        // false for null.
        if (!(previousModel instanceof RoutineSessionItemModel)) {
            this.y3(binding);
            return;
        }
        RoutineSessionItemModel other = (RoutineSessionItemModel) previousModel;
        // Item and callbacks are only rebound when their presence changes
        if ((this.routineItem == null) != (other.routineItem == null)) {
            binding.T(77, this.routineItem);
        }
        if (this.description != null ? !this.description.equals(other.description) : other.description != null) {
            binding.T(35, this.description);
        }
        if (this.isClickable != null ? !this.isClickable.equals(other.isClickable) : other.isClickable != null) {
            binding.T(66, this.isClickable);
        }
        if (this.showMoreOption != null ? !this.showMoreOption.equals(other.showMoreOption) : other.showMoreOption != null) {
            binding.T(204, this.showMoreOption);
        }
        if ((this.onClick == null) != (other.onClick == null)) {
            binding.T(104, this.onClick);
        }
        if ((this.onMoreClick == null) != (other.onMoreClick == null)) {
            binding.T(122, this.onMoreClick);
        }
    }
}
