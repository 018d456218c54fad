package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for R.layout.epoxy_radio_station_details_header_shimmer with no layout
 * variables. Only super state and whether a bound listener is set tell instances apart.
 */
public class RadioStationDetailsHeaderShimmerBindingModel_ extends m_2 implements h0_2 {
    private w0_2 onBoundListener_epoxyGeneratedModel;

    @Override
    public void B3(m_2.a_2 aVar) {
        super.B3(aVar);
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        // A previous model of another type leads to y3, which pushes nothing. Either path leaves
        // the binding unchanged.
        if (!(previousModel instanceof RadioStationDetailsHeaderShimmerBindingModel_)) {
            y3(binding);
        }
    }

    @Override
    public RadioStationDetailsHeaderShimmerBindingModel_ U2(long id) {
        super.U2(id);
        return this;
    }

    /**
     * Empty because this model declares no variables to set.
     */
    @Override
    protected void y3(p_2 binding) {
    }

    public RadioStationDetailsHeaderShimmerBindingModel_ epoxyId(CharSequence key) {
        super.V2(key);
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_radio_station_details_header_shimmer;
    }

    @Override
    public void e0(Object view, int position) {
        throwIfChangedDuringBind((m_2.a_2) view, position);
    }

    @Override
    public void z2(d0_2 controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (m_2.a_2) view, position);
    }

    @Override
    public void j3(Object view) {
        B3((m_2.a_2) view);
    }

    @Override
    public void d3(float x, float y, int width, int height, Object view) {
        bindLayoutDimensions(x, y, width, height, (m_2.a_2) view);
    }

    @Override
    public void e3(int position, Object view) {
        bindWithListener(position, (m_2.a_2) view);
    }

    @Override
    public void H2(r_2 modelView) {
        super.H2(modelView);
        I2(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioStationDetailsHeaderShimmerBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RadioStationDetailsHeaderShimmerBindingModel_ that = (RadioStationDetailsHeaderShimmerBindingModel_) o;
        // Equal when super.equals holds and both or neither have a bound listener.
        return (this.onBoundListener_epoxyGeneratedModel == null) == (that.onBoundListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31³. Example: super hash 1 with no listener gives 29791·31 = 923,521.
        return ((result * 29791) + (this.onBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
    }

    @Override
    public String toString() {
        return "RadioStationDetailsHeaderShimmerBindingModel_{}" + super.toString();
    }

    public void bindLayoutDimensions(float width, float height, int x, int y, m_2.a_2 aVar) {
        super.r3(width, height, x, y, aVar);
    }

    public void bindWithListener(int itemPosition, m_2.a_2 aVar) {
        // A set bound listener runs before super.s3; a null listener is skipped.
        if (this.onBoundListener_epoxyGeneratedModel != null) {
            this.onBoundListener_epoxyGeneratedModel.a(this, aVar, itemPosition);
        }
        super.s3(itemPosition, aVar);
    }

    public RadioStationDetailsHeaderShimmerBindingModel_ spanSizeOverride(w_2.b_2 spanSizeOverride) {
        // Returns this so calls can be chained.
        super.i3(spanSizeOverride);
        return this;
    }

    public void throwIfChangedDuringBind(m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(d0_2 boundModels, m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }
}
