/*
 * Hook that customizes an OkHttpClient.Builder and returns a builder for further chaining.
 */
package app.hallow.android.api

import com.google.gson.Gson

import okhttp3.OkHttpClient

interface OkHttpConfigurator {
    fun configure(
        builder: OkHttpClient.Builder,
        gson: Gson,
        includeHostInterceptor: Boolean,
    ): OkHttpClient.Builder
}
