/*
 * Picks one of two child screens by the experiment flag in onCreate, places it in the container
 * and forwards every deeplink to it. The field holding that child is set only in onCreate, so
 * handleDeeplink depends on onCreate having run first.
 */
package app.hallow.android.scenes.profile

import android.os.Bundle
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import base.BarVisibility
import base.DeeplinkFragment
import base.TabFragment
import experiments.MeTabExperiment
import javax.inject.Inject
import me.DefaultMeFragment
import me.ExperimentMeFragment

class MeTabFragment : TabFragment(R.layout.fragment_me_tab, BarVisibility.VISIBLE) {

    @Inject lateinit var meTabExperiment: MeTabExperiment
    /**
     * Assigned in onCreate, so reading it earlier, for example in handleDeeplink, throws because
     * it is lateinit.
     */
    lateinit var fragment: DeeplinkFragment

    override fun interceptsDeeplink(deeplink: Deeplink) = false

    override fun handleDeeplink(deeplink: Deeplink) {
        fragment.openDeeplink(deeplink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the container may hold the other variant if the flag changed; the safe
        // casts then yield null and a new instance is created.
        val originalFragment = childFragmentManager.findFragmentById(R.id.container)
        // Reuse a restored child fragment when it matches the experiment variant.
        fragment = if (meTabExperiment.isEnabled()) {
            originalFragment as? ExperimentMeFragment ?: ExperimentMeFragment()
        } else {
            originalFragment as? DefaultMeFragment ?: DefaultMeFragment()
        }
        attachFragment(fragment)
    }

    private fun attachFragment(communityFragment: DeeplinkFragment) {
        fragment = communityFragment
        // The replace is committed even for a reused child, so the container always ends up
        // holding exactly this instance.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
