package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import app.hallow.android.models.Journal;
import app.hallow.android.models.section.SectionPrayer;
import callbacks.BooleanAction;
import callbacks.Callback;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding row for a reflection cell, bound to one Journal, one SectionPrayer and three
 * callbacks. Each setter runs a3() before writing its field. Keep that order in new setters.
 */
public class ReflectionCellBindingModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2 {
    private com.airbnb.epoxy.w0_2 boundListener;
    private Journal journal;
    private SectionPrayer sectionPrayer;
    private Callback onDetailsListener;
    private BooleanAction onPlayListener;
    private BooleanAction onMoreClickListener;

    @Override
    public void B3(m_2.a_2 boundObject) {
        super.B3(boundObject);
    }

    public void throwIfChangedDuringBind(m_2.a_2 boundObject, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(com.airbnb.epoxy.d0_2 boundObject,
        m_2.a_2 previouslyBoundObject, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ReflectionCellBindingModel U2(long id) {
        super.U2(id);
        return this;
    }

    public ReflectionCellBindingModel setId(CharSequence id) {
        super.V2(id);
        return this;
    }

    public ReflectionCellBindingModel setJournal(Journal journal) {
        a3();
        this.journal = journal;
        return this;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public ReflectionCellBindingModel setOnDetailsListener(Callback onDetailsListener) {
        a3();
        this.onDetailsListener = onDetailsListener;
        return this;
    }

    public ReflectionCellBindingModel setOnMoreClickListener(BooleanAction onMoreClickListener) {
        a3();
        this.onMoreClickListener = onMoreClickListener;
        return this;
    }

    public ReflectionCellBindingModel setOnPlayListener(BooleanAction onPlayListener) {
        a3();
        this.onPlayListener = onPlayListener;
        return this;
    }

    public void bindBounds(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, m_2.a_2 previouslyBoundObject) {
        super.r3(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            previouslyBoundObject);
    }

    /**
     * The bound listener, if any, runs before s3 for the same position.
     */
    public void bindWithListener(int position, m_2.a_2 boundObject) {
        com.airbnb.epoxy.w0_2 l = boundListener;
        if (l != null) {
            l.a(this, boundObject, position);
        }
        super.s3(position, boundObject);
    }

    public ReflectionCellBindingModel setSectionPrayer(SectionPrayer sectionPrayer) {
        a3();
        this.sectionPrayer = sectionPrayer;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_reflection_cell;
    }

    /**
     * Each Object holder is cast to m_2.a_2. Another type throws ClassCastException.
     */
    @Override
    public void d3(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, Object object) {
        bindBounds(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            (m_2.a_2) object);
    }

    @Override
    public void e0(Object object, int position) {
        throwIfChangedDuringBind((m_2.a_2) object, position);
    }

    @Override
    public void e3(int position, Object object) {
        bindWithListener(position, (m_2.a_2) object);
    }

    /**
     * Journal and SectionPrayer are compared with their own equals. The three callbacks and the
     * bound listener count only as null or non-null, so swapping one non-null listener for another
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
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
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

    /**
     * Same split as equals: callbacks add 1 or 0, so models that are equal under equals hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 == 31 * 31 * 31, 961 == 31 * 31
        result = 29791 * result + (boundListener != null ? 1 : 0);
        result = 961 * result + (journal != null ? journal.hashCode() : 0);
        result = 31 * result + (sectionPrayer != null ? sectionPrayer.hashCode() : 0);
        result = 31 * result + (onDetailsListener != null ? 1 : 0);
        result = 31 * result + (onPlayListener != null ? 1 : 0);
        result = 31 * result + (onMoreClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void j3(Object object) {
        B3((m_2.a_2) object);
    }

    /**
     * Only journal and sectionPrayer appear; the callbacks are left out.
     */
    @Override
    public String toString() {
        return "ReflectionCellBindingModel_{" +
            "journal=" + journal +
            ", " + "sectionPrayer=" + sectionPrayer +
            "}" + super.toString();
    }

    /**
     * Full bind. The layout must declare all five variables. A missing one makes T return false
     * and the bind throws IllegalStateException. Each id here must match the one used for the same
     * field in z3.
     */
    @Override
    protected void y3(
        p_2 dataBinding) {
        if (!dataBinding.T(78, journal)) {
            throw new IllegalStateException(
                "The attribute journal was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(182, sectionPrayer)) {
            throw new IllegalStateException(
                "The attribute sectionPrayer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(111, onDetailsListener)) {
            throw new IllegalStateException(
                "The attribute onDetailsListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(128, onPlayListener)) {
            throw new IllegalStateException(
                "The attribute onPlayListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(123, onMoreClickListener)) {
            throw new IllegalStateException(
                "The attribute onMoreClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(d0_2 boundObject,
        Object previouslyBoundObject, int position) {
        throwIfChangedBeforeBind(boundObject, (m_2.a_2) previouslyBoundObject, position);
    }

    /**
     * Partial bind against the previous model p. A different model type gets the full bind in y3.
     * Otherwise only changed fields are pushed.
     */
    @Override
    protected void z3(
        p_2 dataBinding,
        w_2 p) {
        if (!(p instanceof ReflectionCellBindingModel)) {
            y3(dataBinding);
            return;
        }
        ReflectionCellBindingModel that = (ReflectionCellBindingModel) p;
        if (journal != null ? !journal.equals(that.journal) : that.journal != null) {
            dataBinding.T(78, journal);
        }
        if (sectionPrayer != null ? !sectionPrayer.equals(that.sectionPrayer) : that.sectionPrayer != null) {
            dataBinding.T(182, sectionPrayer);
        }
        // Callback variables are pushed again only when their null-ness changes. A new non-null
        // listener replacing an old one is not pushed here.
        if ((onDetailsListener == null) != (that.onDetailsListener == null)) {
            dataBinding.T(111, onDetailsListener);
        }
        if ((onPlayListener == null) != (that.onPlayListener == null)) {
            dataBinding.T(128, onPlayListener);
        }
        if ((onMoreClickListener == null) != (that.onMoreClickListener == null)) {
            dataBinding.T(123, onMoreClickListener);
        }
    }
}
