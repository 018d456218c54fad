package app.hallow.android.api

import com.google.gson.Gson

import http.d0_2

interface OkHttpConfigurator {
    /**
     * Implementations return the builder so the caller can keep chaining after configuration.
     */
    fun configure(
        builder: d0_2.a_2,
        gson: Gson,
        includeHostInterceptor: Boolean,
    ): d0_2.a_2
}
