package app.hallow.android.models

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import androidx.compose.runtime.Stable as StableOpenModel

@StableOpenModel
data class HlsAudio(
        val signedUrl: String,
        val url: String,
        val cookies: List<Map<String, String>>
) : Parcelable {
    /**
     * The read order mirrors writeToParcel: signedUrl, url, the cookie map count, then for each
     * map its size followed by key/value pairs.
     */
    constructor(parcel: Parcel) :
            this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    mutableListOf<Map<String, String>>().apply {
                        val len = parcel.readInt()
                        repeat(len) {
                            val smallLen = parcel.readInt()
                            add(
                                    LinkedHashMap<String, String>(smallLen).apply {
                                        repeat(smallLen) {
                                            put(parcel.readString()!!, parcel.readString()!!)
                                        }
                                    }
                            )
                        }
                    }
            )

    /**
     * For example, maps of 1 and 2 entries write 2, 1, k, v, 2, k, v, k, v after the two URLs.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signedUrl)
        parcel.writeString(url)
        parcel.apply {
            writeInt(cookies.size)
            cookies.forEach {
                writeInt(it.size)
                it.forEach { item ->
                    writeString(item.key)
                    writeString(item.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HlsAudio> =
                object : Parcelable.Creator<HlsAudio> {
                    override fun createFromParcel(parcel: Parcel): HlsAudio {
                        return HlsAudio(parcel)
                    }

                    override fun newArray(size: Int): Array<HlsAudio?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
