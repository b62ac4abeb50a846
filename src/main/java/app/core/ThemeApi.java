/*
 * Retrofit interface with a single GET to /x/tv/theme on the annotated base URL. Each argument
 * becomes one query parameter, and the reply is a BiliCall wrapping a GeneralResponse with a
 * String payload.
 */
package app.core;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl("https://api.bilibili.com")
public interface ThemeApi {
    @GET("/x/tv/theme")
    BiliCall<GeneralResponse<String>> fetchTheme(
            @Query("cpu") String cpuType,
            @Query("mpi_id") String mpiId,
            @Query("mpi_type") String mpiType,
            @Query("mpi_model") String mpiModel,
            @Query("access_key") String accessKey,
            @Query("volume_eq") int volumeEq,
            @Query("volume_eq_changed") int volumeEqChanged,
            @Query("danmaku_type") String danmakuType,
            @Query("benchmark_score") int benchmarkScore,
            @Query("benchmark_detail") String benchmarkDetail,
            @Query("gl_es_ver") String glEsVer
    );
}
