package network

import com.skydoves.sandwich.ApiResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/** The one Retrofit service of the Compose layer: every call names its full URL. */
interface ApiService {
    @GET
    suspend fun get(@Url path: String, @HeaderMap headers: Map<String, String>): ApiResponse<ResponseBody>

    @POST
    suspend fun post(
        @Url path: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): ApiResponse<ResponseBody>
}
