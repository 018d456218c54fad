/*
 * A parcelable subscription record that is read from JSON through Gson names. It converts its raw
 * type and product strings into typed values and maps to and from the database model.
 */
package app.hallow.android.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
class Subscription(
    val type: String,
    @SerializedName("product")
    val productString: String,
    val endDate: Date,
    val latestReceipt: String?,
    val isTrial: Boolean = false
) : Parcelable {

    /**
     * A type string that matches no entry key falls back to UNKNOWN instead of null.
     */
    fun getParsedType() = BackendSubscriptionModel.Type.entries.find { it.key == type }
        ?: BackendSubscriptionModel.Type.UNKNOWN

    /**
     * A new Product is built on every access.
     */
    val product: Product get() = Product(productString)

    /**
     * isTrial is not passed to the database model, so fromDbModel always gives back isTrial =
     * false.
     */
    fun toDbModel(): models.Subscription2 = models.Subscription2(type, productString, endDate, latestReceipt)

    companion object {
        fun fromDbModel(subscription: models.Subscription2) = Subscription(subscription.type, subscription.product, subscription.endDate, subscription.latestReceipt)
    }
}
