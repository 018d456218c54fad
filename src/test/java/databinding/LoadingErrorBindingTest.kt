/*
 * Builds LoadingErrorBinding around the inflated bible error layout and binds it twice. With
 * nothing set, the message is the plain error text and the retry button is gone. With variable 207
 * true and 157 set to a retry callback, the message switches to the retry wording, the button
 * shows, and a click runs the callback once.
 */
package databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.hallow.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Built from the inflated root as the app's mapper (still in src/pending) builds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingErrorBindingTest {

    @Test
    fun anErrorShowsTheRetryTextAndButtonWhoseClickRunsTheRetryAction() {
        val app = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_Hallow)).inflate(R.layout.epoxy_bible_error, null)
        val binding = LoadingErrorBinding(DataBindingUtil.getDefaultComponent(), root)
        var retries = 0

        // A pass with no variables set shows the default state.
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.bible_error_description), binding.messageView.text.toString())
        assertEquals(View.GONE, binding.retryButton.visibility)

        binding.setVariable(207, true)
        // The cast gives the lambda the Function0<Unit> type the retry variable takes; retries
        // counts its calls.
        binding.setVariable(157, { retries++; Unit } as Function0<Unit>)
        binding.executePendingBindings()
        assertEquals(app.getString(R.string.bible_error_description_with_retry), binding.messageView.text.toString())
        assertEquals(View.VISIBLE, binding.retryButton.visibility)
        binding.retryButton.performClick()
        assertEquals(1, retries)
    }
}
