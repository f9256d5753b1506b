package app.network

import app.network.upload.UploadResponse
import com.garreno.persistence.model.PandaAuth
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Uploads and downloads, on the "transferRetrofit" client with its long timeouts. That client has
 * no AuthHeaderInterceptor, so an upload carries its Authorization header itself.
 */
interface FileApi {

    /** [type] names what the image is for (e.g. profile); the file goes in the "image" part. */
    @Multipart
    @POST("app/user/upload/{type}")
    suspend fun uploadFile(
        @Header("Authorization") token: String,
        @Path("type") type: String,
        @Part image: MultipartBody.Part,
        @Part("model") model: RequestBody,
        @Part("description") description: RequestBody
    ): Response<UploadResponse>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /** A Panda video file, fetched with the account's Panda key. */
    @Streaming
    @POST
    suspend fun streamWithAuth(@Url url: String, @Body auth: PandaAuth): Response<ResponseBody>
}
