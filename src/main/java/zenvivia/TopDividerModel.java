package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for epoxy_dynamic_divider with four nullable paddings. equals, hashCode, y3
 * and z3 each cover the same four fields, so a new field has to be added to all four.
 */
public class TopDividerModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, PaddedTextModelBuilder {
    private com.airbnb.epoxy.w0_2 onBoundListener_Epoxy_GeneratedModel;
    private Integer paddingBottom_Integer;
    private Integer paddingEnd_Integer;
    private Integer paddingStart_Integer;
    private Integer paddingTop_Integer;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed during the bind call.", i);
    }

    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TopDividerModel U2(long j) {
        super.U2(j);
        return this;
    }

    /**
     * Unlike the padding setters, this hands the text to super.V2 and does not call a3().
     */
    @Override
    public TopDividerModel setText(CharSequence charSequence) {
        super.V2(charSequence);
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(f, f2, i, i2, holder);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void bindWithPosition(int i, com.airbnb.epoxy.m_2.a_2 holder) {
        // The on-bound listener runs before super.s3, so it sees the holder for this position
        // first.
        com.airbnb.epoxy.w0_2 listener = this.onBoundListener_Epoxy_GeneratedModel;
        if (listener != null) {
            listener.a(this, holder, i);
        }
        super.s3(i, holder);
    }

    @Override
    public TopDividerModel setPaddingBottom(Integer num) {
        // a3() runs before the field is written. Null is accepted and is bound as it is.
        a3();
        this.paddingBottom_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingEnd(Integer num) {
        a3();
        this.paddingEnd_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingStart(Integer num) {
        a3();
        this.paddingStart_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingTop(Integer num) {
        a3();
        this.paddingTop_Integer = num;
        return this;
    }

    /**
     * This returns this so the chain stays typed as TopDividerModel.
     */
    public TopDividerModel setSpanSizeOverride(com.airbnb.epoxy.w_2.b_2 callback) {
        super.i3(callback);
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_dynamic_divider;
    }

    @Override
    public void d3(float f, float f2, int i, int i2, Object obj) {
        bindWithBounds(f, f2, i, i2, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public void e0(Object obj, int i) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    public void e3(int i, Object obj) {
        bindWithPosition(i, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TopDividerModel) || !super.equals(obj)) {
            return false;
        }
        TopDividerModel topDividerModel = (TopDividerModel) obj;
        // The listener counts only by presence. Different non-null listeners do not break
        // equality.
        if ((this.onBoundListener_Epoxy_GeneratedModel == null) != (topDividerModel.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        Integer num = this.paddingStart_Integer;
        if (num == null ? topDividerModel.paddingStart_Integer != null : !num.equals(topDividerModel.paddingStart_Integer)) {
            return false;
        }
        Integer num2 = this.paddingTop_Integer;
        if (num2 == null ? topDividerModel.paddingTop_Integer != null : !num2.equals(topDividerModel.paddingTop_Integer)) {
            return false;
        }
        Integer num3 = this.paddingEnd_Integer;
        if (num3 == null ? topDividerModel.paddingEnd_Integer != null : !num3.equals(topDividerModel.paddingEnd_Integer)) {
            return false;
        }
        Integer num4 = this.paddingBottom_Integer;
        Integer num5 = topDividerModel.paddingBottom_Integer;
        return num4 != null ? num4.equals(num5) : num5 == null;
    }

    @Override
    public int hashCode() {
        // Each padding is folded in with factor 31, in the order start, top, end, bottom. For
        // example, super hash 0, no listener and paddings 8, 0, 0, 0 give 8 * 31 * 31 * 31 =
        // 238,328.
        int hashCode = ((super.hashCode() * 29791) + (this.onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 961;
        Integer num = this.paddingStart_Integer;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.paddingTop_Integer;
        int hashCode3 = (hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.paddingEnd_Integer;
        int hashCode4 = (hashCode3 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Integer num4 = this.paddingBottom_Integer;
        return hashCode4 + (num4 != null ? num4.hashCode() : 0);
    }

    @Override
    public void j3(Object obj) {
        B3((com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public String toString() {
        return "DynamicDividerBindingModel_{paddingStart=" + this.paddingStart_Integer + ", paddingTop=" + this.paddingTop_Integer + ", paddingEnd=" + this.paddingEnd_Integer + ", paddingBottom=" + this.paddingBottom_Integer + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // Ids 164, 165, 163 and 162 are checked in this order. The first false result throws, so
        // the paddings after it are never passed.
        if (!binding.T(164, this.paddingStart_Integer)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(165, this.paddingTop_Integer)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(163, this.paddingEnd_Integer)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(162, this.paddingBottom_Integer)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object obj, int i) {
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type triggers the full y3 bind.
        if (!(previousModel instanceof TopDividerModel)) {
            y3(binding);
            return;
        }
        TopDividerModel topDividerModel = (TopDividerModel) previousModel;
        // Each padding is passed again only when it differs from the previous model's, and null
        // versus non-null counts as a difference. T's results are not checked on this path.
        Integer num = this.paddingStart_Integer;
        if (num == null ? topDividerModel.paddingStart_Integer != null : !num.equals(topDividerModel.paddingStart_Integer)) {
            binding.T(164, this.paddingStart_Integer);
        }
        Integer num2 = this.paddingTop_Integer;
        if (num2 == null ? topDividerModel.paddingTop_Integer != null : !num2.equals(topDividerModel.paddingTop_Integer)) {
            binding.T(165, this.paddingTop_Integer);
        }
        Integer num3 = this.paddingEnd_Integer;
        if (num3 == null ? topDividerModel.paddingEnd_Integer != null : !num3.equals(topDividerModel.paddingEnd_Integer)) {
            binding.T(163, this.paddingEnd_Integer);
        }
        Integer num4 = this.paddingBottom_Integer;
        Integer num5 = topDividerModel.paddingBottom_Integer;
        // The early returns skip only paddingBottom because it comes last. Anything added after
        // this block would be skipped too.
        if (num4 != null) {
            if (num4.equals(num5)) {
                return;
            }
        } else if (num5 == null) {
            return;
        }
        binding.T(162, this.paddingBottom_Integer);
    }
}
