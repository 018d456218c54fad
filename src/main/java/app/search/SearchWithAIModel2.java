package app.search;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

import c70.a_2;

/**
 * Equality and hash cover the superclass, listener presence, search text and onSelected callback.
 */
public class SearchWithAIModel2 extends SearchWithAIModel_ implements h0_2, SearchWithAIModelBuilder {
    private w0_2 boundListener;

    public void B3(m_2.a_2 holder) {
        super.B3(holder);
    }

    public void H2(r_2 holder) {
        super.H2(holder);
        this.I2(holder);
    }

    public void validateNotChangedDuringBind(m_2.a_2 holder, int position) {
        this.k3("The model was changed during the bind call.", position);
    }

    public void validateNotChangedBeforeBind(d0_2 previousModelBeforeBind, m_2.a_2 holder, int position) {
        this.k3("The model was changed between being added to the controller and being bound.", position);
    }

    public SearchWithAIModel2 U2(long id) {
        super.U2(id);
        return this;
    }

    public SearchWithAIModel2 id(CharSequence id) {
        super.V2(id);
        return this;
    }

    public SearchWithAIModel2 onSelected(a_2 onSelected) {
        // a3() runs before the setter, as in text; keep that order.
        this.a3();
        super.setOnSelected(onSelected);
        return this;
    }

    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, m_2.a_2 holder) {
        super.r3(width, height, widthSpec, heightSpec, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, m_2.a_2 holder) {
        // The listener, if set, runs before the superclass handler.
        w0_2 listener = this.boundListener;
        if (listener != null) {
            listener.a(this, holder, visibilityState);
        }

        super.s3(visibilityState, holder);
    }

    public SearchWithAIModel2 text(String text) {
        this.a3();
        // text is stored as searchText, which equals, hashCode and toString read.
        super.setSearchText(text);
        return this;
    }

    public void d3(float width, float height, int widthSpec, int heightSpec, Object holder) {
        this.onVisibilityChanged(width, height, widthSpec, heightSpec, (m_2.a_2)holder);
    }

    public void e0(Object holder, int position) {
        this.validateNotChangedDuringBind((m_2.a_2)holder, position);
    }

    /**
     * The first argument is forwarded as the visibility state.
     */
    public void e3(int position, Object context) {
        this.onVisibilityStateChanged(position, (m_2.a_2)context);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SearchWithAIModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SearchWithAIModel2 that = (SearchWithAIModel2)o;
            // Only whether a listener exists is compared, not which one.
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if (this.getSearchText() != null) {
                if (!this.getSearchText().equals(that.getSearchText())) {
                    return false;
                }
            } else if (that.getSearchText() != null) {
                return false;
            }

            // The callback is compared with its own equals, so a new callback object can make
            // otherwise equal models differ.
            return this.getOnSelected() != null ? this.getOnSelected().equals(that.getOnSelected()) : that.getOnSelected() == null;
        }
    }

    public int hashCode() {
        int _result = super.hashCode();
        // Same scheme as the other models: with super hash 1 and everything else null, 29791, then
        // 28629151, then 887503681; larger values wrap.
        _result = 29791 * _result + (this.boundListener != null ? 1 : 0);
        _result = 961 * _result + (this.getSearchText() != null ? this.getSearchText().hashCode() : 0);
        _result = 31 * _result + (this.getOnSelected() != null ? this.getOnSelected().hashCode() : 0);
        return _result;
    }

    public void j3(Object holder) {
        this.B3((m_2.a_2)holder);
    }

    public String toString() {
        return "SearchWithAI_{searchText=" + this.getSearchText() + "}" + super.toString();
    }

    public void z2(d0_2 previousModelBeforeBind, Object holder, int position) {
        this.validateNotChangedBeforeBind(previousModelBeforeBind, (m_2.a_2)holder, position);
    }
}
