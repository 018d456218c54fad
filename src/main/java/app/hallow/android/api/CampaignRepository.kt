/*
 * Sends each campaign operation to MainApi and returns what it gives back. The Promise-based calls
 * run the result through process(). Create, join, leave, end and delete each chain a success
 * callback that calls resetRefreshDates, so the dates are reset only once the call has succeeded
 * and never on failure. Reads, image upload and post deletion never touch SessionStore.
 */
package app.hallow.android.api

import android.net.Uri
import app.hallow.android.api.requests.CampaignDonationRequest
import app.hallow.android.api.requests.CreateCampaignNoteRequest
import app.hallow.android.api.requests.CreateCampaignRequest
import app.hallow.android.api.requests.UpdateCampaignNoteAnonymityRequest
import app.hallow.android.api.requests.UpdateCampaignNoteTextRequest
import app.hallow.android.api.responses.CampaignDonationResponse
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.ApiResult
import androidx.core.net.toFile
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import nl.komponents.kovenant.Promise
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Wraps MainApi campaign calls. Calls that create, join, leave, end or delete a campaign also
 * reset refresh dates.
 */
class CampaignRepository(
    private val api: MainApi,
    private val settingsRepository: SessionStore
) {
    /**
     * A read, so refresh dates are left as they are.
     */
    fun getCampaignDetails(id: Long) = api.getCampaignDetails(id).process()

    fun createCampaign(body: CreateCampaignRequest) =
        api.createCampaign(body).process().success {
            settingsRepository.resetRefreshDates()
        }

    fun joinCampaign(id: Long) =
        api.joinCampaign(id).process().success {
            settingsRepository.resetRefreshDates()
        }

    fun leaveCampaign(id: Long) =
        api.leaveCampaign(id).process().success {
            settingsRepository.resetRefreshDates()
        }

    fun endCampaign(id: Long) = api.endCampaign(id).process().success {
        settingsRepository.resetRefreshDates()
    }

    fun deleteCampaign(id: Long) = api.deleteCampaign(id).process().success {
        settingsRepository.resetRefreshDates()
    }

    /**
     * Sends the image as multipart form data and hands back a Promise that carries no value on
     * success.
     */
    fun uploadCampaignImage(
        campaignId: Long,
        selectedImageUri: Uri
    ): Promise<Unit, Exception> {
        // toFile() accepts only a file-scheme Uri and throws for anything else, such as a content
        // Uri. The part is always named "image" with the file name "image.jpeg" and type
        // image/jpeg, whatever the picked file actually is.
        val imageFile = MultipartBody.Part.createFormData(
            "image",
            "image.jpeg",
            selectedImageUri.toFile().asRequestBody("image/jpeg".toMediaType())
        )
        // processEmptyRequest turns the upload into Promise<Unit, Exception>, unlike the process()
        // calls above.
        return api.uploadCampaignImage(campaignId, imageFile).processEmptyRequest()
    }

    /**
     * Deletes one post inside a campaign. Unlike deleteCampaign it does not reset refresh dates.
     */
    fun deleteCampaignPost(id: Long, messageId: Long) =
        api.deleteCampaignPost(id, messageId).process()

    /**
     * The suspend calls return the api result as is, without process(), and never reset refresh
     * dates.
     */
    suspend fun createCampaignPost(
        campaignId: Long,
        text: String,
        type: CreateCampaignNoteRequest.CampaignNoteType
    ) = api.createCampaignPost(campaignId, CreateCampaignNoteRequest(type, text))

    /**
     * This overload and the next call the same api method. Kotlin picks one by the type of the
     * third argument: a String changes the text, a Boolean changes anonymity.
     */
    suspend fun updateCampaignPost(
        campaignId: Long,
        postId: Long,
        text: String
    ) = api.updateCampaignPost(
        campaignId,
        postId,
        UpdateCampaignNoteTextRequest(text)
    )

    suspend fun updateCampaignPost(
        campaignId: Long,
        postId: Long,
        isAnonymous: Boolean
    ) = api.updateCampaignPost(
        campaignId,
        postId,
        UpdateCampaignNoteAnonymityRequest(isAnonymous)
    )

    /**
     * Needs the community id as well as the campaign id, and returns the ApiResult from MainApi
     * without wrapping it.
     */
    suspend fun donateToCampaign(
        communityId: Long,
        campaignId: Long,
        request: CampaignDonationRequest
    ): ApiResult<CampaignDonationResponse> =
        api.donateToCampaign(communityId, campaignId, request)
}
