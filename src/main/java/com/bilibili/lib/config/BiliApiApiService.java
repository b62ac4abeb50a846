/*
 * Declares one GET request to the API host. Its result arrives wrapped in a GeneralResponse that
 * carries a String payload.
 */
package com.bilibili.lib.config;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.BaseUrl;
import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface BiliApiApiService {

    /**
     * The Java parameter names differ from the query keys that are sent: tag goes out as cpu,
     * deviceId as mpi_id, oldDeviceType as mpi_type and deviceType as mpi_model.
     */
    @GET("/x/tv/theme")
    BiliCall<GeneralResponse<String>> getEmergencyPlan(
            @Query("cpu") String tag, @Query("mpi_id") String deviceId,
            @Query("mpi_type") String oldDeviceType, @Query("mpi_model") String deviceType,
            @Query("access_key") String token, @Query("volume_eq") int volumeEqState,
            @Query("volume_eq_changed") int volumeEqChanged
    );

}
