package app.hallow.android.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import adapters.dpToPxForContext
import app.hallow.android.R
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import androidx.compose.runtime.Stable as StableModel

@StableModel
class IlloPrint(
    val id: Int,
    val sku: String,
    val width: Float,
    val height: Float,
    val price: Float,
    val currency: String,
    val imageUrl: String,
): Parcelable {

    /**
     * The field order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        sku = parcel.readString()!!,
        width = parcel.readFloat(),
        height = parcel.readFloat(),
        price = parcel.readFloat(),
        currency = parcel.readString()!!,
        imageUrl = parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(sku)
        parcel.writeFloat(width)
        parcel.writeFloat(height)
        parcel.writeFloat(price)
        parcel.writeString(currency)
        parcel.writeString(imageUrl)
    }

    override fun describeContents() = 0

    fun getDescription(context: Context): String {
        // Width is truncated before comparing. So 14.9 is small, 15 to 20.99 is medium, and 21 and
        // up is large.
        return if (width.toInt() < 15) {
            context.getString(R.string.print_size_description_small)
        } else if (width.toInt() in 15..20) {
            context.getString(R.string.print_size_description_medium)
        } else {
            context.getString(R.string.print_size_description_large)
        }
    }

    fun getFormattedPrice(): String {
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // The currency must be an ISO 4217 code, or Currency.getInstance throws. Symbol placement
        // and separators still follow the device locale.
        format.currency = Currency.getInstance(currency)
        return format.format(price)
    }

    fun getRatio(): String {
        return "${getFormattedWidth()}:${getFormattedHeight()}"
    }

    /**
     * For example, 8 by 10 gives 8”W x 10”H here, 8x10 from getSize and 8:10 from getRatio.
     */
    fun getReadableSize(): String = "${getFormattedWidth()}”W x ${getFormattedHeight()}”H"
    fun getSize(): String = "${getFormattedWidth()}x${getFormattedHeight()}"

    /**
     * This gives 7.5 dp per unit of width before px conversion. For example, width 16 becomes 120
     * dp.
     */
    fun getUiIlloWidth(context: Context): Int = (width * 7.5f).dpToPxForContext(context).toInt()

    private fun getFormattedWidth(): String = formatter.format(width)
    private fun getFormattedHeight(): String = formatter.format(height)

    companion object {

        // A single formatter is shared, built with the default locale when the companion loads. It
        // formats 8.5 as 8.5 in an English locale.
        private val formatter = NumberFormat.getInstance()

        @JvmField
        val CREATOR: Parcelable.Creator<IlloPrint> = object : Parcelable.Creator<IlloPrint> {
            override fun createFromParcel(parcel: Parcel): IlloPrint {
                return IlloPrint(parcel)
            }

            override fun newArray(size: Int): Array<IlloPrint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
