/*
 * Invoking the task passes the stored daily's id and the navigator to loadCommunityDaily and
 * returns its result.
 */
package pages

import app.hallow.android.models.community.CommunityDaily
import prayer.Navigator

class DailyRefreshTask(
    private val sectionRepository: CommunityViewModel,
    private val daily: CommunityDaily,
    private val navigator: Navigator
) {
    suspend operator fun invoke() =
        sectionRepository.loadCommunityDaily(daily.id, navigator)
}
