/*
 * Builds OnboardingBinding around the inflated permission primer dialog and reads it as a
 * DialogPermissionPrimerBinding, checking that each field points at the view with the matching id.
 */
package databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Built from the inflated root as the app's mapper builds it (the mapper waits in src/pending).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionPrimerBindingTest {

    @Test
    fun thePrimerDialogsTitleAndBodyLandInTheLayoutsTitleAndDescriptionViews() {
        val root = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Hallow)).inflate(R.layout.dialog_permission_primer, null)
        // The declared type only compiles if OnboardingBinding is a DialogPermissionPrimerBinding,
        // so the fields below are read through that type.
        val binding: DialogPermissionPrimerBinding = OnboardingBinding(DataBindingUtil.getDefaultComponent(), root)

        // The title and body fields map to ids named title and description, not to ids with their
        // own names.
        assertEquals(R.id.title, binding.titleText.id)
        assertEquals(R.id.description, binding.bodyText.id)
        assertEquals(R.id.enable_button, binding.enableButton.id)
        assertEquals(R.id.skip_button, binding.skipButton.id)
    }
}
