/*
 * Realm-persisted subscription record. Gson fills it from JSON, and toStandardModel converts it
 * into the app's standard Subscription, passing type, product, end date and latest receipt.
 */
package app.hallow.android.models.realm

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.util.Date
import q4.s_2

open class Subscription : RealmObject() {
    /**
     * Gson reads the JSON key "product" into this private field. Outside code sees it only through
     * toStandardModel.
     */
    @SerializedName("product")
    private var _product: String = ""

    var type = "android"
    var endDate: Date = s_2.j()
    var id: Int? = null
    var latestReceipt: String? = null
    var isTrial: Boolean = true


    fun toStandardModel(): app.hallow.android.models.Subscription {
        return app.hallow.android.models.Subscription(this.type, this._product, this.endDate, this.latestReceipt)
    }
}
