/*
 * Builds a FragmentContainerView tagged with a fixed view id when called as a Kotlin one-argument
 * function with a Context, and keeps the view it built. getContainer works only after create or
 * invoke has run at least once; before that it throws IllegalStateException naming the id.
 */
package app.fragment;

import android.content.Context;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function1;

final class FragmentContainerViewFactory implements Function1 {
    private final int id;
    private FragmentContainerView container;

    public FragmentContainerViewFactory(int id) {
        this.id = id;
    }

    public final FragmentContainerView getContainer() {
        FragmentContainerView fragmentContainerView = this.container;
        if (fragmentContainerView == null) {
            throw new IllegalStateException("AndroidView has not created a container for " + this.id + " yet".toString());
        }
        return fragmentContainerView;
    }

    public FragmentContainerView create(Context context) {
        FragmentContainerView fragmentContainerView = new FragmentContainerView(context);
        fragmentContainerView.setId(this.id);
        // Each call replaces the stored view, so getContainer returns the most recently created
        // container.
        this.container = fragmentContainerView;
        return fragmentContainerView;
    }

    @Override
    public Object invoke(final Object p1) {
        // A non-Context argument fails the cast with ClassCastException.
        return create((Context) p1);
    }
}
