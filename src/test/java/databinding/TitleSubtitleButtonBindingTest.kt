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

// Built as the app's mapper builds it (the mapper still waits in src/pending), from the search
// results footer the epoxy model inflates, with the variable ids that model sets.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleSubtitleButtonBindingTest {

    @Test
    fun theFooterShowsItsBodyAndButtonTextAndPassesTheButtonClickOn() {
        val root = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents)).inflate(R.layout.epoxy_search_results_footer, null)
        val binding = TitleSubtitleButtonBinding(DataBindingUtil.getDefaultComponent(), root)
        var clicks = 0

        binding.setVariable(13, "Nothing else matches")
        binding.setVariable(16, "Browse all")
        binding.setVariable(98, android.view.View.OnClickListener { clicks++ })
        binding.executePendingBindings()

        assertEquals("Nothing else matches", binding.subtitleText.text.toString())
        assertEquals("Browse all", binding.button.text.toString())
        binding.button.performClick()
        assertEquals(1, clicks)
    }
}
