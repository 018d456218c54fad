/*
 * Stands in for Google Pay (com.google.android.gms:play-services-wallet, which the registry does not
 * serve): the members adapters.isGooglePayReady calls. A payments back end: the client always
 * answers that Google Pay is not ready.
 */
package com.google.android.gms.wallet

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun build() = WalletOptions(environment)
        }
    }

    /**
     * The context and options are ignored here.
     */
    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions) = PaymentsClient()
}

class PaymentsClient internal constructor() {
    /**
     * In this stub the answer is always false and the request is ignored; the real client asks
     * Google Play services whether the user can pay.
     */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)
}

class IsReadyToPayRequest private constructor(val allowedPaymentMethods: List<Int>, val existingPaymentMethodRequired: Boolean) {
    class Builder internal constructor() {
        private val methods = mutableListOf<Int>()
        private var existingRequired = false
        fun addAllowedPaymentMethods(methods: Collection<Int>) = apply { this.methods += methods }
        fun setExistingPaymentMethodRequired(required: Boolean) = apply { existingRequired = required }
        fun build() = IsReadyToPayRequest(methods.toList(), existingRequired)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val PAYMENT_METHOD_CARD = 1
    const val PAYMENT_METHOD_TOKENIZED_CARD = 2
}
