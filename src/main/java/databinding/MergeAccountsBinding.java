/*
 * Binds the merge accounts layout. It exposes a container, save button, coordinator, avatar,
 * toolbar, pager, scroll view and tabs, plus two bindable values: a user and a loading flag. Both
 * values enter through abstract setters and are read back through getters that return the
 * protected fields. Static bind methods attach the binding to an already inflated view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.hallow.android.R;
import app.hallow.android.models.User;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.tabs.TabLayout;

public abstract class MergeAccountsBinding extends ViewDataBinding {

    /**
     * Both values start null. The Boolean is boxed, so null is a third state apart from true and
     * false.
     */
    @Bindable
    protected User user;
    @Bindable
    protected Boolean loading;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final HallowToolbarLayout toolbar;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TabLayout tabs;

    protected MergeAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , LoadingButton saveButton
        , CoordinatorLayout coordinator
        , ImageView avatar
        , HallowToolbarLayout toolbar
        , ViewPager2 pager
        , ScrollView scrollView
        , TabLayout tabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.saveButton = saveButton;
        this.coordinator = coordinator;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.pager = pager;
        this.scrollView = scrollView;
        this.tabs = tabs;
    }

    public abstract void setUser(@Nullable User user);

    public User getUser() {
        // Returns null until an implementation stores a user.
        return user;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    public Boolean getLoading() {
        // May return null, so unboxing it without a check can throw.
        return loading;
    }

    @NonNull
    public static MergeAccountsBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the two-argument overload with a null binding component.
        return bind(view, null);
    }
    @NonNull
    public static MergeAccountsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from the merge accounts layout, cast to this
        // type. The view must come from that layout for the cast to hold.
        return (MergeAccountsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_merge_accounts);
    }
}
