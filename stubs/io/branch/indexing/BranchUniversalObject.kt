// Stand-in for the Branch SDK's BranchUniversalObject (not served): the content an event is about.
package io.branch.indexing

import io.branch.referral.util.ContentMetadata

class BranchUniversalObject {
    var contentMetadata: ContentMetadata? = null
        private set

    fun setContentMetadata(metadata: ContentMetadata) = apply { contentMetadata = metadata }
}
