package com.bilibili.relation.api;

import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.anno.BaseUrl;
import com.bilibili.okretro.call.BiliCall;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The follow groups (relation tags) of the signed-in user, as CreateGroupFragment creates and renames them.
 */
@BaseUrl("https://api.bilibili.com")
public interface RelationService {
    /** A new group by its name; the answer holds its id (tagid). */
    @FormUrlEncoded
    @POST("/x/relation/tag/create")
    BiliCall<GeneralResponse<AttentionGroup>> createGroup(@Field("access_key") String accessKey, @Field("tag") String groupName);

    /** Gives the group groupId a new name. */
    @FormUrlEncoded
    @POST("/x/relation/tag/update")
    BiliCall<GeneralResponse<Void>> renameGroup(@Field("access_key") String accessKey, @Field("tagid") String groupId,
                                               @Field("name") String groupName);
}
