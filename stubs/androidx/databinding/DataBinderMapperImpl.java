// Stand-in for the bridge mapper the data-binding compiler writes into the app module
// (androidx.databinding.DataBinderMapperImpl); it joins the app's own mapper, looked up by name as
// the runtime does for feature modules.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("app.hallow.android.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // Not built yet: no layout of the app maps to a binding.
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
