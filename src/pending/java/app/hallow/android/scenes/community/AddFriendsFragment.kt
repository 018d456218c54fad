/*
 * Shows a pager with two tabs, friends and friend requests, while the tab strip stays hidden. Each
 * child fragment reports a change by posting a FRIENDS_UPDATED result of true, so the screen that
 * opened this one can refresh. The requests tab title tracks the pending count, and the close
 * button hides the keyboard and then navigates up.
 */
package app.hallow.android.scenes.community

import android.os.Bundle
import android.view.View
import app.hallow.android.R
import app.hallow.android.databinding.FragmentAddFriendsBinding
import app.hallow.android.scenes.SceneFragment
import app.hallow.android.ui.TabPagerAdapter
import app.hallow.android.extensions.hideSoftKeyboard
import extensions.onClick
import extensions.postResult
import adapters.setVisible
import app.hallow.android.extensions.lazyViewLifecycle
import tabs.TabItem

class AddFriendsFragment : SceneFragment(R.layout.fragment_add_friends) {

  private val binding by lazyViewLifecycle(FragmentAddFriendsBinding::bind)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Communities add friends flow
    val tabItems = listOf(
      TabItem(
        tabId = 1,
        title = resources.getString(R.string.friends),
        createFragment = {
          FriendsListFragment().apply {
            setOnFriendsUpdated { postResult("FRIENDS_UPDATED", true) }
          }
        }
      ),
      TabItem(
        tabId = 2,
        title = resources.getString(R.string.requests),
        createFragment = {
          FriendRequestsFragment().apply {
            setOnRequestsChanged { postResult("FRIENDS_UPDATED", true) }
            // Retitles the tab at index 1, the requests tab, with the current pending count.
            setOnPendingCountChanged { count ->
              binding.tabs.getTabAt(1)?.text = resources.getString(R.string.x_requests, count)
            }
            setInviteFlow(true)
          }
        }
      )
    )

    // The tab row is hidden but still attached below, so users move between pages by swiping.
    binding.tabs.setVisible(false)
    binding.viewPager.isUserInputEnabled = true
    // The limit equals the page count, which keeps each child fragment alive while the other page
    // is shown.
    binding.viewPager.offscreenPageLimit = tabItems.size

    val adapter = TabPagerAdapter(this, tabItems)
    binding.tabs.attachTo(binding.viewPager, adapter, tabDependency.get(), 1)

    binding.closeButton.onClick {
      // The keyboard is hidden before navigating up so it does not stay open over the previous
      // screen.
      hideSoftKeyboard()
      navigateUp()
    }
  }

  companion object {}
}
