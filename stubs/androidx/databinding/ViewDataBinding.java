// Stand-in for androidx.databinding:databinding-runtime (ViewDataBinding), which the registry does not
// serve. Written from what the generated binding classes call: it maps tagged views, schedules and
// runs rebinds, and tracks Observable and LiveData fields by local field id.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> ROOTS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) { mPendingRebind = false; }
        if (isStarted()) executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new Object[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);
    public abstract boolean hasPendingBindings();
    public abstract void invalidateAll();
    protected abstract void executeBindings();
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public View getRoot() { return mRoot; }
    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) return;
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override public void onStart(LifecycleOwner o) { executePendingBindings(); }
            });
        }
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            if (mLocalFieldObservers[i] instanceof LiveDataListener) ((LiveDataListener) mLocalFieldObservers[i]).observe();
        }
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) mContainingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try { executeBindings(); } finally { mIsExecutingPendingBindings = false; }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (mContainingBinding != null) { mContainingBinding.requestRebind(); return; }
        if (!isStarted()) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    private boolean isStarted() {
        return mLifecycleOwner == null || mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) unregisterFrom(i);
    }

    protected void setRootTag(View view) { ROOTS.put(view, this); }
    protected void setRootTag(View[] views) { for (View v : views) ROOTS.put(v, this); }
    static ViewDataBinding getBinding(View view) { return view == null ? null : ROOTS.get(view); }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) binding.mContainingBinding = this;
    }

    // ---- observed fields ----
    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    private boolean unregisterFrom(int localFieldId) {
        Object l = mLocalFieldObservers[localFieldId];
        if (l == null) return false;
        if (l instanceof LiveDataListener) ((LiveDataListener) l).remove();
        else ((PropertyListener) l).remove();
        mLocalFieldObservers[localFieldId] = null;
        return true;
    }

    private Object target(int localFieldId) {
        Object l = mLocalFieldObservers[localFieldId];
        return l instanceof LiveDataListener ? ((LiveDataListener) l).data : l == null ? null : ((PropertyListener) l).observable;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) return unregisterFrom(localFieldId);
        if (target(localFieldId) == observable) return false;
        unregisterFrom(localFieldId);
        PropertyListener l = new PropertyListener(localFieldId, observable);
        mLocalFieldObservers[localFieldId] = l;
        observable.addOnPropertyChangedCallback(l);
        return true;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        if (data == null) return unregisterFrom(localFieldId);
        if (target(localFieldId) == data) return false;
        unregisterFrom(localFieldId);
        LiveDataListener l = new LiveDataListener(localFieldId, data);
        mLocalFieldObservers[localFieldId] = l;
        l.observe();
        return true;
    }

    private final class PropertyListener extends Observable.OnPropertyChangedCallback {
        final int id; final Observable observable;
        PropertyListener(int id, Observable observable) { this.id = id; this.observable = observable; }
        @Override public void onPropertyChanged(Observable sender, int propertyId) { handleFieldChange(id, sender, propertyId); }
        void remove() { observable.removeOnPropertyChangedCallback(this); }
    }

    private final class LiveDataListener implements Observer<Object> {
        final int id; final LiveData<Object> data;
        @SuppressWarnings("unchecked")
        LiveDataListener(int id, LiveData<?> data) { this.id = id; this.data = (LiveData<Object>) data; }
        void observe() {
            data.removeObserver(this);
            if (mLifecycleOwner != null) data.observe(mLifecycleOwner, this);
        }
        void remove() { data.removeObserver(this); }
        @Override public void onChanged(Object value) { handleFieldChange(id, data, 0); }
    }

    // ---- helpers the generated code calls ----
    protected static int getBuildSdkInt() { return Build.VERSION.SDK_INT; }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    public static boolean safeUnbox(Boolean b) { return b != null && b; }
    public static int safeUnbox(Integer i) { return i == null ? 0 : i; }
    public static long safeUnbox(Long l) { return l == null ? 0L : l; }
    public static float safeUnbox(Float f) { return f == null ? 0f : f; }
    public static double safeUnbox(Double d) { return d == null ? 0d : d; }
    public static char safeUnbox(Character c) { return c == null ? '\u0000' : c; }
    public static short safeUnbox(Short s) { return s == null ? 0 : s; }
    public static byte safeUnbox(Byte b) { return b == null ? 0 : b; }

    /** Finds the views of a layout: by tag (root "layout/NAME_0", "binding_N"), by id, and included layouts. */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static int parseIndex(String tag, int start) {
        return Integer.parseInt(tag.substring(start));
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = parseIndex(tag, tag.lastIndexOf('_') + 1);
            if (bindings[index] == null) bindings[index] = view;
            if (includes != null) indexInIncludes = index;
            isBound = true;
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = parseIndex(tag, "binding_".length());
            if (bindings[index] == null) bindings[index] = view;
            if (includes != null) indexInIncludes = index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0; // the same layout included again takes the next slot
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean included = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int j = minInclude; names != null && j < names.length; j++) {
                        if (name.equals(names[j])) {
                            minInclude = j + 1;
                            int index = includes.indexes[indexInIncludes][j];
                            if (bindings[index] == null) {
                                bindings[index] = DataBindingUtil.bind(component, child, includes.layoutIds[indexInIncludes][j]);
                            }
                            included = true;
                            break;
                        }
                    }
                }
            }
            if (!included) mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** The included layouts of a binding: for each tagged view index, the layout names, slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
