package zenvivia;

import android.view.View;

import androidx.databinding.p_2;
import app.hallow.android.R;
import app.hallow.android.models.CommunityPlaylistContent;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data-binding model for R.layout.epoxy_community_playlist_item, binding content, count and
 * onClickListener.
 */
public class CommunityPlaylistItemModel extends m_2
        implements h0_2, CommunityPlaylistItemBuilder {
    private w0_2 boundListener;
    private CommunityPlaylistContent content;
    private Integer count;
    private View.OnClickListener onClickListener;

    @Override
    public void B3(m_2.a_2 holder) {
        super.B3(holder);
    }

    @Override
    public CommunityPlaylistItemModel setPlaylist(CommunityPlaylistContent content) {
        a3();
        this.content = content;
        return this;
    }

    /**
     * setPosition stores its argument in count, which is bound as layout variable 29.
     */
    @Override
    public CommunityPlaylistItemModel setPosition(Integer count) {
        a3();
        this.count = count;
        return this;
    }

    public void handlePostBind(m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    /**
     * Called via z2; passes the pre-bind message and position to k3.
     */
    public void handlePreBind(d0_2 modelCollector, m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CommunityPlaylistItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public void H2(r_2 styleBuilder) {
        super.H2(styleBuilder);
        I2(styleBuilder);
    }

    @Override
    public CommunityPlaylistItemModel id(CharSequence title) {
        super.V2(title);
        return this;
    }

    @Override
    public CommunityPlaylistItemModel setOnClickListener(View.OnClickListener onClickListener) {
        a3();
        this.onClickListener = onClickListener;
        return this;
    }

    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, m_2.a_2 holder) {
        super.r3(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    public void onVisibilityStateChanged(int position, m_2.a_2 holder) {
        // Skipped when no listener is set; otherwise it runs before super.s3.
        if (boundListener != null) {
            boundListener.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_community_playlist_item;
    }

    @Override
    public void d3(float totalSpanSize, float left, int viewWidth, int viewHeight, Object holder) {
        // Casting holder to m_2.a_2 throws ClassCastException for any other holder type.
        onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, (m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        handlePostBind((m_2.a_2) holder, position);
    }

    @Override
    public void e3(int position, Object holder) {
        onVisibilityStateChanged(position, (m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CommunityPlaylistItemModel)) return false;
        if (!super.equals(o)) return false;
        CommunityPlaylistItemModel that = (CommunityPlaylistItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        // content is compared only by null-ness, like the click listener; count is compared by
        // value.
        if ((content == null) != (that.content == null)) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: content and listeners contribute 1 or 0. 29791 is 31³ and 961 is
        // 31².
        int result = super.hashCode();
        result = 29791 * result + (boundListener != null ? 1 : 0);
        result = 961 * result + (content != null ? 1 : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public void j3(Object holder) {
        B3((m_2.a_2) holder);
    }

    @Override
    public String toString() {
        // Unlike the other models here, the listener is included in the printed string.
        return "CommunityPlaylistItemBindingModel_{" +
                "content=" + content +
                ", count=" + count +
                ", onClickListener=" + onClickListener +
                "}" + super.toString();
    }

    // The numbers are the layout's data-binding variable ids.
    @Override
    protected void y3(p_2 binding) {
        // Full bind: all three variables are set, and a false return from T throws.
        if (!binding.T(26, content)) {
            throw new IllegalStateException("The attribute content was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(29, count)) {
            throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(107, onClickListener)) {
            throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(d0_2 modelCollector, Object holder, int position) {
        handlePreBind(modelCollector, (m_2.a_2) holder, position);
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        // A previous model of another type, or null, triggers the full y3 bind.
        if (!(previousModel instanceof CommunityPlaylistItemModel)) {
            y3(binding);
            return;
        }
        CommunityPlaylistItemModel that = (CommunityPlaylistItemModel) previousModel;
        // Swapping one non-null content for another does not rebind it, since only null-ness is
        // compared.
        if ((content == null) != (that.content == null)) {
            binding.T(26, content);
        }
        // Only count is compared by value; the return of T is ignored on this path.
        if (count != null ? !count.equals(that.count) : that.count != null) {
            binding.T(29, count);
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            binding.T(107, onClickListener);
        }
    }
}
