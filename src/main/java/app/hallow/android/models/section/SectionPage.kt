/*
 * A page of sections with optional images and metadata. pageId prefers the top-level id and falls
 * back to the metadata's pageId. It is null when both are absent.
 */
package app.hallow.android.models.section

import app.hallow.android.models.Images

data class SectionPage(
    val id: Long?,
    val name: String,
    val subtitle: String?,
    val description: String?,
    val images: Images?,
    val type: String,
    val slug: String?,
    val metadata: SectionPageMetadata?,
    val sections: List<Section>
) {
    val pageId: Long?
        get() = id ?: metadata?.pageId

    data class SectionPageMetadata(
        val pageId: Long?,
        val isNight: Boolean?
    )
}
