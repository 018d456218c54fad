// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), not served by the
// registry. The app's adapters are all static, so the component declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
