/*
 * Declares the authentication endpoints: email checks, sign-in by phone, password or social token,
 * registration, magic links, password reset, one-time codes, logout and token refresh. Most calls
 * return NetworkPromise, a few are suspend functions returning Result, and refresh alone returns a
 * raw Call. Retrofit leaves null query values out, so community_id and has_had_trial only appear
 * when given.
 */
package app.hallow.android.api

import app.hallow.android.api.adapters.NetworkPromise
import app.hallow.android.api.requests.AnonRegisterRequest
import app.hallow.android.api.requests.AppleTokenRequest
import app.hallow.android.api.requests.CommunityMagicLinkRequest
import app.hallow.android.api.requests.EmailRequest
import app.hallow.android.api.requests.ForgotPasswordRequest
import app.hallow.android.api.requests.LoginPhoneRequest
import app.hallow.android.api.requests.LoginRequest
import app.hallow.android.api.requests.LoginRequestWithConsent
import app.hallow.android.api.requests.MagicLinkRequest
import app.hallow.android.api.requests.PhoneNumberRequest
import app.hallow.android.api.requests.RefreshTokenRequest
import app.hallow.android.api.requests.RegisterPhoneRequest
import app.hallow.android.api.requests.RegisterRequest
import app.hallow.android.api.requests.TokenRequest
import app.hallow.android.api.requests.VerifyOneTimeTokenRequest
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.EmailExistResponse
import app.hallow.android.api.responses.OAuthResponse
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.utilities.Result

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.Call

interface AuthApi {

    /**
     * No id is passed, so the DELETE on me applies to whichever account the request itself
     * identifies.
     */
    @DELETE("me")
    fun deleteUser(): NetworkPromise<Boolean>

    @POST("exists/email")
    fun doesEmailExist(@Body request: EmailRequest): NetworkPromise<EmailExistResponse>

    /**
     * The login overloads are told apart by body type. Only this phone variant also sends
     * account_creation_steps_only, which is non-null and therefore always present in the query.
     */
    @POST("login/phone")
    fun login(
        @Body request: LoginPhoneRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): NetworkPromise<AuthResponse>

    @POST("login")
    fun login(
        @Body request: LoginRequest,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?
    ): NetworkPromise<AuthResponse>

    /**
     * This overload posts to the same path as the plain login. Only the serialized body differs,
     * and the compiler picks the overload from the argument type at the call site.
     */
    @POST("login")
    fun login(
        @Body request: LoginRequestWithConsent,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?
    ): NetworkPromise<AuthResponse>

    @POST("social/apple")
    fun apple(
        @Body request: AppleTokenRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): NetworkPromise<AuthResponse>

    @POST("social/google")
    fun google(
        @Body request: TokenRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): NetworkPromise<AuthResponse>

    @POST("me/logout")
    fun logout(): NetworkPromise<Boolean>

    /**
     * This suspend twin of logout hits the same path, so coroutine callers get a Result instead of
     * a NetworkPromise.
     */
    @POST("me/logout")
    suspend fun logoutSuspend(): Result<Boolean>

    /**
     * Returns a plain Retrofit Call rather than a NetworkPromise or Result, which leaves the
     * caller to choose between running it synchronously and enqueueing it.
     */
    @POST("oauth/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): Call<OAuthResponse>

    /**
     * Three register overloads share this path and are selected by body type. Every overload
     * except the anonymous one sends the same three query flags.
     */
    @POST("register")
    fun register(
        @Body request: RegisterRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): NetworkPromise<AuthResponse>

    /**
     * Anonymous registration sends none of the query flags and is the only register overload that
     * suspends.
     */
    @POST("register")
    suspend fun register(@Body request: AnonRegisterRequest): Result<AuthResponse>

    @POST("register")
    fun register(
        @Body request: RegisterPhoneRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): NetworkPromise<AuthResponse>

    @POST("magic-link")
    fun sendMagicLink(@Body request: CommunityMagicLinkRequest): NetworkPromise<Boolean>

    /**
     * Both magic-link overloads post different body types to one path, and each yields only a
     * Boolean.
     */
    @POST("magic-link")
    fun sendMagicLink(@Body request: MagicLinkRequest): NetworkPromise<Boolean>

    @POST("password/forgot")
    fun forgotPassword(@Body request: ForgotPasswordRequest): NetworkPromise<Boolean>

    @POST("otp")
    fun signupWithPhoneNumber(@Body request: PhoneNumberRequest): NetworkPromise<OtpResponse>

    /**
     * Takes the same three query flags as the token sign-ins above, but as a suspend call that
     * returns Result.
     */
    @POST("ott/verify")
    suspend fun verifyOneTimeToken(
        @Body request: VerifyOneTimeTokenRequest,
        @Query("account_creation_steps_only") accountCreationStepsOnly: Boolean,
        @Query("community_id") communityId: Int?,
        @Query("has_had_trial") hasHadTrial: Boolean?,
    ): Result<AuthResponse>
}
