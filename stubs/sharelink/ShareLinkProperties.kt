// Stand-in for the share-link SDK's link properties (under the package name the app imports; the
// link service behind them is not in the tree): the analytics fields and extra parameters of a link,
// kept as given.
package sharelink

class ShareLinkProperties {
    val parameters = linkedMapOf<String, String?>()

    fun setSource(source: String) = apply { parameters["source"] = source }

    fun setContentType(contentType: String) = apply { parameters["content_type"] = contentType }

    fun setTitle(title: String) = apply { parameters["title"] = title }

    fun addParameter(key: String, value: String?) = apply { parameters[key] = value }
}
