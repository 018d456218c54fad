/*
 * Epoxy data-binding model for a reflection row. Its setters store a journal, a section prayer and
 * three callbacks, and the bind hands these to the row's layout as data variables. After addTo
 * records the model's state, the pre-bind and post-bind hooks throw if any field changed later. A
 * first bind pushes every field and checks that the layout declares it, while a rebind against a
 * previous model of the same type pushes only the fields that differ. equals and hashCode drive
 * diffing and look at the callbacks and the visibility-state listener only for presence.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.Journal;
import app.hallow.android.models.section.SectionPrayer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data-binding row for a reflection cell, bound to one Journal, one SectionPrayer and three
 * callbacks. Each setter runs onMutation() before writing its field. Keep that order in new setters.
 */
public class ReflectionCellBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
    /**
     * Read in handleVisibilityStateChanged. equals and hashCode count only whether it is set.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Journal and SectionPrayer are compared through their own equals and hashCode, so those
     * methods decide when the row rebinds these fields.
     */
    private Journal journal;
    private SectionPrayer sectionPrayer;
    /**
     * The three callbacks are bound as given but compared only for presence.
     */
    private Function0<Unit> onDetailsListener;
    /**
     * These are raw Function1 fields. Their setters take Function1<Object, Unit>, and the bind
     * passes them to the layout unchanged.
     */
    private Function1 onPlayListener;
    private Function1 onMoreClickListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder boundObject) {
        super.unbind(boundObject);
    }

    /**
     * Post-bind check: throws with this message if the state recorded at addTo differs after the
     * bind.
     */
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder boundObject, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Pre-bind check: throws if the fields changed between addTo and the bind.
     */
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder,
        DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReflectionCellBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forwards to the base id and returns this. Unlike the field setters, it does not call
     * onMutation here.
     */
    public ReflectionCellBindingModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Journal is bound under variable id 78.
     */
    public ReflectionCellBindingModel setJournal(Journal journal) {
        onMutation();
        this.journal = journal;
        return this;
    }

    /**
     * Adds the model first, then addWithDebugValidation records the state that the two
     * throwIfChanged checks compare against.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Bound under variable id 111.
     */
    public ReflectionCellBindingModel setOnDetailsListener(Function0<Unit> onDetailsListener) {
        onMutation();
        this.onDetailsListener = onDetailsListener;
        return this;
    }

    /**
     * Bound under variable id 123.
     */
    public ReflectionCellBindingModel setOnMoreClickListener(Function1<Object, Unit> onMoreClickListener) {
        onMutation();
        this.onMoreClickListener = onMoreClickListener;
        return this;
    }

    /**
     * Bound under variable id 128.
     */
    public ReflectionCellBindingModel setOnPlayListener(Function1<Object, Unit> onPlayListener) {
        onMutation();
        this.onPlayListener = onPlayListener;
        return this;
    }

    /**
     * Forwards the visibility amounts to the base class unchanged.
     */
    public void handleVisibilityChanged(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            holder);
    }

    /**
     * The visibility-state listener, if any, runs before super.onVisibilityStateChanged for the same position.
     */
    public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder boundObject) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener l = visibilityStateListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, boundObject, position);
        }
        super.onVisibilityStateChanged(position, boundObject);
    }

    /**
     * Bound under variable id 182.
     */
    public ReflectionCellBindingModel setSectionPrayer(SectionPrayer sectionPrayer) {
        onMutation();
        this.sectionPrayer = sectionPrayer;
        return this;
    }

    /**
     * The inflated layout must declare the five variables that the full bind sets.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_reflection_cell;
    }

    /**
     * Each Object holder is cast to DataBindingHolder. Another type throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            object);
    }

    /**
     * Runs after the bind, and only the position reaches the check.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(position, object);
    }

    /**
     * Journal and SectionPrayer are compared with their own equals. The three callbacks and the
     * visibility-state listener count only as null or non-null, so swapping one non-null listener for another
     * keeps two models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReflectionCellBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReflectionCellBindingModel that = (ReflectionCellBindingModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Null-safe: two nulls match, one null never does, and otherwise Journal.equals decides.
        // The same holds for sectionPrayer below.
        if (journal != null ? !journal.equals(that.journal) : that.journal != null) {
            return false;
        }
        if (sectionPrayer != null ? !sectionPrayer.equals(that.sectionPrayer) : that.sectionPrayer != null) {
            return false;
        }
        if ((onDetailsListener == null) != (that.onDetailsListener == null)) {
            return false;
        }
        if ((onPlayListener == null) != (that.onPlayListener == null)) {
            return false;
        }
        return (onMoreClickListener == null) == (that.onMoreClickListener == null);
    }

    @Override
    public int hashCode() {
        // Folds in the same members as equals, so equal models share a hash. With everything null,
        // the result is super.hashCode() times 29791, then 961, then 31 four times.
        int result = super.hashCode();
        // 29791 == 31 * 31 * 31, 961 == 31 * 31
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (journal != null ? journal.hashCode() : 0);
        result = 31 * result + (sectionPrayer != null ? sectionPrayer.hashCode() : 0);
        result = 31 * result + (onDetailsListener != null ? 1 : 0);
        result = 31 * result + (onPlayListener != null ? 1 : 0);
        result = 31 * result + (onMoreClickListener != null ? 1 : 0);
        return result;
    }


    /**
     * Lists only journal and sectionPrayer, followed by the base model's string. The callbacks and
     * the listener are left out.
     */
    @Override
    public String toString() {
        return "ReflectionCellBindingModel_{" +
            "journal=" + journal +
            ", " + "sectionPrayer=" + sectionPrayer +
            "}" + super.toString();
    }

    /**
     * Full bind. The layout must declare all five variables. A missing one makes setVariable return false
     * and the bind throws IllegalStateException. Each id here must match the one used for the same
     * field in the partial rebind.
     */
    @Override
    protected void setDataBindingVariables(
        ViewDataBinding dataBinding) {
        // Variables are set in order, so a missing sectionPrayer variable throws with journal
        // already pushed.
        if (!dataBinding.setVariable(78, journal)) {
            throw new IllegalStateException(
                "The attribute journal was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(182, sectionPrayer)) {
            throw new IllegalStateException(
                "The attribute sectionPrayer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(111, onDetailsListener)) {
            throw new IllegalStateException(
                "The attribute onDetailsListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(128, onPlayListener)) {
            throw new IllegalStateException(
                "The attribute onPlayListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(123, onMoreClickListener)) {
            throw new IllegalStateException(
                "The attribute onMoreClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Runs before the bind, so a change made after addTo is caught before any variable reaches the
     * layout.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder,
        Object holder, int position) {
        throwIfChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    /**
     * Partial bind against the previous model p. A different model type gets the full bind.
     * Otherwise only changed fields are pushed.
     */
    @Override
    protected void setDataBindingVariables(
        ViewDataBinding dataBinding,
        EpoxyModel p) {
        // A null p also fails instanceof and gets the full bind.
        if (!(p instanceof ReflectionCellBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        ReflectionCellBindingModel that = (ReflectionCellBindingModel) p;
        // Example: a new Journal that is not equal to the old one pushes only setVariable(78,
        // journal). An equal Journal pushes nothing, even if it is a different instance.
        if (journal != null ? !journal.equals(that.journal) : that.journal != null) {
            dataBinding.setVariable(78, journal);
        }
        if (sectionPrayer != null ? !sectionPrayer.equals(that.sectionPrayer) : that.sectionPrayer != null) {
            dataBinding.setVariable(182, sectionPrayer);
        }
        // Callbacks are pushed only when they switch between null and non-null. A new non-null
        // callback leaves the earlier one bound.
        if ((onDetailsListener == null) != (that.onDetailsListener == null)) {
            dataBinding.setVariable(111, onDetailsListener);
        }
        if ((onPlayListener == null) != (that.onPlayListener == null)) {
            dataBinding.setVariable(128, onPlayListener);
        }
        if ((onMoreClickListener == null) != (that.onMoreClickListener == null)) {
            dataBinding.setVariable(123, onMoreClickListener);
        }
    }
}
