/*
 * Declares a Retrofit HTTP call that sends an error report to a fixed base URL. The report is sent
 * as five query parameters, and the call returns a BiliCall wrapping a general response.
 */
package app.core;

import com.bilibili.okretro.BaseResponse;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface ErrorReportApi
{
    /**
     * Sends a GET request that puts each argument in the query string under its named key, so the
     * extra JSON must already be a serialized string.
     */
    @GET("/open/monitor/err/collect")
    BiliCall<GeneralResponse<BaseResponse>> collectError(@Query("product") String product,
                                                                          @Query("event") String event,
                                                                          @Query("code") String code,
                                                                          @Query("ext_json") String extJson,
                                                                          @Query("sub_event") String subEvent);
}
