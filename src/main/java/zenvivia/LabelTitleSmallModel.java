package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;

/**
 * Epoxy data-binding model for epoxy_label_title_small. It holds styled text, a color, gravity and
 * four paddings, each a nullable layout variable with its own id.
 */
public class LabelTitleSmallModel extends m_2 implements h0_2, StyledTextItemBuilder {

    private SpannableStringBuilder text;
    private Integer                textColor;
    private Integer                gravity;
    private Integer                paddingStart;
    private Integer                paddingTop;
    private Integer                paddingEnd;
    private Integer                paddingBottom;

    @Override
    public LabelTitleSmallModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public LabelTitleSmallModel text(CharSequence key) {
        super.V2(key);
        return this;
    }

    /**
     * a3 precedes the field write in each of these setters. Keep that order, and the return of
     * this, when adding more.
     */
    @Override
    public LabelTitleSmallModel paddingBottom(Integer paddingBottom) {
        a3();
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingEnd(Integer paddingEnd) {
        a3();
        this.paddingEnd = paddingEnd;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingStart(Integer paddingStart) {
        a3();
        this.paddingStart = paddingStart;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingTop(Integer paddingTop) {
        a3();
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * Stores into the text field, which reaches the layout under id 222.
     */
    @Override
    public LabelTitleSmallModel spannedText(SpannableStringBuilder spannedText) {
        a3();
        this.text = spannedText;
        return this;
    }

    @Override
    public LabelTitleSmallModel textColor(Integer color) {
        a3();
        this.textColor = color;
        return this;
    }


    private w0_2 onModelBoundListener;

    @Override
    public void B3(a_2 holder) {
        super.B3(holder);
    }

    public void handlePostBind(a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void handlePreBind(d0_2 previouslyBoundModel, a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e0(Object o, int position) {
        handlePostBind((a_2) o, position);
    }

    @Override
    public void z2(d0_2 previouslyBoundModel, Object o, int position) {
        handlePreBind(previouslyBoundModel, (a_2) o, position);
    }

    @Override
    public void H2(r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    /**
     * The bound listener, when set, runs before s3 with this model, the holder and the position.
     */
    public void bindAtPosition(int position, a_2 holder) {
        w0_2 onModelBoundListener_epoxyGeneratedModel = this.onModelBoundListener;
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    @Override
    public void d3(float width, float height, int widthSpec, int heightSpec, Object o) {
        bindWithSizes(width, height, widthSpec, heightSpec, (a_2) o);
    }

    public void bindWithSizes(float width, float height, int widthSpec, int heightSpec, a_2 holder) {
        super.r3(width, height, widthSpec, heightSpec, holder);
    }

    @Override
    public void e3(int position, Object o) {
        bindAtPosition(position, (a_2) o);
    }

    @Override // com.airbnb.epoxy.m_2
    public void j3(Object o) {
        B3((a_2) o);
    }


    /**
     * Seven attributes use seven ids, and each must match its twin in z3. A false result from T
     * throws IllegalStateException naming that attribute.
     */
    @Override // com.airbnb.epoxy.m_2
    protected void y3(p_2 binding) {
        if (!binding.T(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(223, textColor)) {
            throw new IllegalStateException("The attribute textColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(48, gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(164, paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(165, paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(163, paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(162, paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null or foreign previous model gets every attribute through y3. Otherwise each attribute
     * is pushed only when it differs by equals, where null equals only null.
     */
    @Override // com.airbnb.epoxy.m_2
    protected void z3(p_2 binding, w_2 previousModel) {
        if (!(previousModel instanceof LabelTitleSmallModel)) {
            y3(binding);
            return;
        }
        LabelTitleSmallModel that = (LabelTitleSmallModel) previousModel;
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.T(222, text);
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            binding.T(223, textColor);
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            binding.T(48, gravity);
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            binding.T(164, paddingStart);
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            binding.T(165, paddingTop);
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            binding.T(163, paddingEnd);
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            binding.T(162, paddingBottom);
        }
    }

    @Override // com.airbnb.epoxy.m_2
    protected int N2() {
        return R.layout.epoxy_label_title_small;
    }


    /**
     * Every field is compared by value, while the bound listener counts only by null-ness. Must
     * agree with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelTitleSmallModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        LabelTitleSmallModel that = (LabelTitleSmallModel) o;

        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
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

    /**
     * The first two terms use 31^3 = 29791 and 31^2 = 961, and later terms use 31; larger values
     * wrap in int arithmetic. Example: super hash 0, no listener, textColor 2 and the rest null
     * gives 0, 0, 2, 62, 1922, 59582, 1847042, then 57258302.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
        return result;
    }

    /**
     * All seven fields are printed, followed by the superclass text.
     */
    @Override
    public String toString() {
        return "LabelTitleSmallBindingModel_{" +
                "text=" + text +
                ", textColor=" + textColor +
                ", gravity=" + gravity +
                ", paddingStart=" + paddingStart +
                ", paddingTop=" + paddingTop +
                ", paddingEnd=" + paddingEnd +
                ", paddingBottom=" + paddingBottom +
                "}" +
                super.toString();
    }

}
