/*
 * Holds the navigation arguments for a destination: a required array of intention posts and an
 * optional int array of intention ids, which fromBundle rebuilds from a Bundle. equals, hashCode
 * and toString give data class style value behaviour, but hashCode and toString read the array
 * contents.
 */
package alviza

import android.os.Bundle
import androidx.navigation.NavArgs
import app.hallow.android.models.community.Post.IntentionPost

class AlviZaFragmentArgs(
    val intentions: Array<IntentionPost>,
    val intentionIds: IntArray?,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlviZaFragmentArgs) return false

        // Arrays are compared by reference, as a data class would do
        if (intentions != other.intentions) return false
        if (intentionIds != other.intentionIds) return false
        return true
    }

    override fun hashCode(): Int {
        // Null ids add 0, so args with ids absent hash by their intentions alone.
        var result = intentions.contentHashCode()
        result = 31 * result + (intentionIds?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlviZaFragmentArgs(intentions=${intentions.contentToString()}, intentionIds=${intentionIds?.contentToString()})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlviZaFragmentArgs {
            // The class loader is set before any parcelable is read, so IntentionPost can be
            // resolved while unparcelling.
            bundle.classLoader = AlviZaFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("intentions")) {
                throw IllegalArgumentException("Required argument \"intentions\" is missing and does not have an android:defaultValue")
            }
            val intentionsParcelable =
                bundle.getParcelableArray("intentions")
                    ?: throw IllegalArgumentException("Argument \"intentions\" is marked as non-null but was passed a null value.")
            val intentions =
                intentionsParcelable.map { it as IntentionPost }.toTypedArray()
            val intentionIds =
                if (bundle.containsKey("intentionIds")) bundle.getIntArray("intentionIds") else null
            return AlviZaFragmentArgs(intentions, intentionIds)
        }
    }
}
