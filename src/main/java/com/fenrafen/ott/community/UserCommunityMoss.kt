/*
 * Exposes three unary calls, getHistoryRPC, hasLike and like, over a single MossService created
 * from the constructor's host, port and options. Each call has two forms that share one method
 * descriptor. The asynchronous form hands the request and handler to asyncUnaryCall. The blocking
 * form returns the reply from blockingUnaryCall or surfaces a MossException.
 */
package com.fenrafen.ott.community

import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.moss.api.DEF_OPTIONS
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.api.MossService

import io.grpc.MethodDescriptor

public class UserCommunityMoss @JvmOverloads constructor(
  host: String = "IGNORED IN 5.46 AS PLACEHOLDER",
  port: Int = 443,
  options: CallOptions = DEF_OPTIONS
) {
  /**
   * Built once in init and shared by all six call methods.
   */
  private val service: MossService

  init {
    service = MossService(host, port, options)
  }

  /**
   * The handler may be null; it is passed to the service unchanged.
   */
  public fun getHistoryRPC(request: GetHistoryReq, handler: MossResponseHandler<in GetHistoryReply>?) {
    service.asyncUnaryCall(getHistoryRPCMethod, request, handler)
  }

  public fun hasLike(request: HasLikeReq, handler: MossResponseHandler<in HasLikeReply>?) {
    service.asyncUnaryCall(hasLikeMethod, request, handler)
  }

  public fun like(request: LikeReq, handler: MossResponseHandler<in LikeReply>?) {
    service.asyncUnaryCall(likeMethod, request, handler)
  }

  @Throws(MossException::class)
  public fun getHistoryRPC(request: GetHistoryReq): GetHistoryReply? =
    service.blockingUnaryCall(getHistoryRPCMethod, request)

  @Throws(MossException::class)
  public fun hasLike(request: HasLikeReq): HasLikeReply? =
    service.blockingUnaryCall(hasLikeMethod, request)

  @Throws(MossException::class)
  public fun like(request: LikeReq): LikeReply? =
    service.blockingUnaryCall(likeMethod, request)

  public companion object {
    // Each descriptor is fetched from UserCommunityGrpc on every read, not cached here.
    public val getHistoryRPCMethod: MethodDescriptor<GetHistoryReq, GetHistoryReply>
      get() = UserCommunityGrpc.getGetHistoryRPCMethod()

    public val hasLikeMethod: MethodDescriptor<HasLikeReq, HasLikeReply>
      get() = UserCommunityGrpc.getHasLikeMethod()

    public val likeMethod: MethodDescriptor<LikeReq, LikeReply>
      get() = UserCommunityGrpc.getLikeMethod()
  }
}
