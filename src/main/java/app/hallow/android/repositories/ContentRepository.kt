/*
 * Passes content-screen requests for pages, sections, home, library, favourites, recents and
 * next-up data to MainApi. Promise methods run the call through process(), suspend methods return
 * the API result directly, and the Cached variants call separate cached endpoints. NamedPage and
 * SectionMode are reduced to their value or format before the call.
 */
package app.hallow.android.repositories

import app.hallow.android.api.MainApi
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionMode

class ContentRepository(private val api: MainApi) {

    fun getPagePromise(namedPage: NamedPage) = api.getPage(namedPage.value).process()

    suspend fun getPageForNamedSuspend(page: NamedPage) = api.getPageSuspend(page.value)

    fun getSectionPromise(key: String) = api.getSection(key).process()

    suspend fun getSectionSuspend(key: String) = api.getSectionSuspend(key)

    /**
     * @param id The id of the page
     */
    suspend fun getPage(id: Long) = api.getPageSuspend(id)

    /**
     * Uses the String-key overload of getPageSuspend, where getPage passes a Long id.
     */
    suspend fun getPageByKey(key: String) = api.getPageSuspend(key)

    suspend fun getCachedPage(id: Long) = api.getCachedPageSuspend(id)

    suspend fun getCachedPageForNamed(page: NamedPage) = api.getCachedPageSuspend(page.value)

    /**
     * @param index The desired section index
     */
    suspend fun getSection(index: Int) = api.getSection(index)

    suspend fun getCachedSection(index: Int) = api.getCachedSection(index)

    suspend fun getCachedSectionByKey(key: String) = api.getCachedSection(key)

    suspend fun getHome() = api.getHome()

    suspend fun getCachedHome() = api.getCachedHome()

    suspend fun getLibrary() = api.getLibraryAsResult()

    suspend fun getMyFavorites(mode: SectionMode) = api.getMyFavoritesAsResult(mode.format)

    suspend fun getMyRecents(mode: SectionMode) = api.getMyRecentsAsResult(mode.format)

    suspend fun getNextUp() = api.getNextUp()

    suspend fun getCachedNextUp() = api.getCachedNextUp()

    /**
     * Fetches the section with the fixed key "top-routine" through the same promise path as
     * getSectionPromise.
     */
    fun getTopRoutineSection() = api.getSection("top-routine").process()
}
