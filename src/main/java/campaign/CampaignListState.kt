/*
 * Holds which campaign list tab is selected, starting at index 0.
 */
package campaign

data class CampaignListState(
    val currentTabIndex: Int = 0,
)
