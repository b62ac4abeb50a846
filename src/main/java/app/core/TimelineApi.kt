package app.core

import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.anno.BaseUrl
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimelineResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 时间轴 Retrofit 接口
 */
@BaseUrl("https://api.bilibili.com")
interface TimelineApi {

  /**
   * 获取时间轴标签数据
   *
   * @param entrySceneId 场景 ID
   * @return 时间轴标签响应数据
   */
  @GET("/x/tv/timeline/labels")
  fun getTimelineLabels(
      @Query("entry_scene") entrySceneId: Int
  ): BiliCall<GeneralResponse<TimelineResponse>>

  /**
   * 获取时间轴内容数据
   *
   * @param accessKey 用户的 access_key，用于鉴权
   * @param pageTypeId 时间轴类型
   * @return 时间轴内容响应数据
   */
  @GET("/x/tv/timeline")
  fun getTimeline(
      @Query("access_key") accessKey: String,
      @Query("time_line_type") pageTypeId: Int
  ): BiliCall<GeneralResponse<TimeTableBean>>
}
