package helium.userdata

import com.velnelia.paywall.core.HeliumUserTraits

/** Where HeliumIdentity keeps the user traits between launches. */
interface TraitsStorage {
    fun save(traits: HeliumUserTraits)

    fun clear()
}
