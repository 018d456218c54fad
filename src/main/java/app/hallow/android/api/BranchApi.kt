/*
 * Resolves a link through Branch's public API, with the absolute endpoint given as a default. The
 * default BRANCH tag is what AuthorizationType.fromRequest reads, instead of falling back to
 * HALLOW.
 */
package app.hallow.android.api

import app.hallow.android.api.responses.BranchLinkInfo
import app.hallow.android.utilities.Result

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface BranchApi {
    @GET
    suspend fun getResolvedUrl(
        @Url url: String = "https://api2.branch.io/v1/url",
        @Query("url") urlToResolve: String,
        @Query("branch_key") branchKey: String,
        @Tag authorization: AuthorizationType = AuthorizationType.BRANCH
    ): Result<BranchLinkInfo>
}
