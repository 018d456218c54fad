/*
 * Bottom sheet base that is injected through dagger.android before attaching and acts as the
 * injector for its own child fragments.
 */
package app.hallow.android.scenes

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAndroidInjector {

  @Inject
  lateinit var androidInjector: DispatchingAndroidInjector<Any>

  override fun androidInjector(): AndroidInjector<Any> = androidInjector

  override fun onAttach(context: Context) {
    // Injection runs before super.onAttach so the fields are set before any fragment callback uses
    // them.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }
}
