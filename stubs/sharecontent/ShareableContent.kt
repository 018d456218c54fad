// Stand-in for the share-link SDK's shareable content (under the package name the app imports): with
// no link service to shorten it, getShortUrl hands back the long link, the content's URL with the
// share id and the link properties as query parameters.
package sharecontent

import android.content.Context
import android.net.Uri
import sharelink.ShareLinkProperties

class ShareableContent {
    private var linkUrl = ""
    private var shareId: String? = null
    private var imageUrl: String? = null

    fun setLinkUrl(url: String) = apply { linkUrl = url }

    fun setShareId(id: String) = apply { shareId = id }

    fun setImageUrl(url: String) = apply { imageUrl = url }

    fun getShortUrl(context: Context, properties: ShareLinkProperties, defaultToLongUrl: Boolean): String =
        Uri.parse(linkUrl).buildUpon().apply {
            shareId?.let { appendQueryParameter("share_id", it) }
            properties.parameters.forEach { (key, value) -> if (value != null) appendQueryParameter(key, value) }
        }.build().toString()
}
