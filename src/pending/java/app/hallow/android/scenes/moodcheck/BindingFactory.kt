/*
 * Wraps FragmentMoodcheckBinding.bind as a View-to-binding function object for lazy view-lifecycle
 * binding.
 */
package app.hallow.android.scenes.moodcheck

import android.view.View

import databinding.FragmentMoodcheckBinding

internal object BindingFactory : (View) -> FragmentMoodcheckBinding {
    override fun invoke(p1: View): FragmentMoodcheckBinding {
        return FragmentMoodcheckBinding.bind(p1)
    }
}
