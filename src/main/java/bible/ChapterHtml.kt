package bible

import app.hallow.android.models.bible.Bible
import app.hallow.android.repositories.BibleRepository2
import app.hallow.android.utilities.ApiResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A chapter's text from the downloaded translation, as the reader's pager shows it: the HTML file
 * "<translation folder>/<book id>/<chapter>.html" (the layout BibleBook.chaptersPaths lists). A
 * chapter that is not on disk gives a failure.
 */
suspend fun BibleRepository2.getChapterHtml(bible: Bible, bookId: String, chapterNumber: Int): ApiResult<String> =
    withContext(Dispatchers.IO) {
        try {
            ApiResult.ApiSuccess(File("${bible.localFilePath}/$bookId/$chapterNumber.html").readText())
        } catch (e: Exception) {
            ApiResult.ApiFailure(e)
        }
    }
