package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive;

import androidx.annotation.Keep;

import app.core.RpcResponse;
import app.core.Invokable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The viewer's relationship with the current work: like, dislike, coin, follow, favorite and
 * season follow. A null state in a request leaves that state alone.
 */
public class UpdateShipChain {

    @Invokable(method = "UpdateShipChain")
    @Keep
    public static class Request {
        @JSONField(name = "like_state")
        private Boolean likeState;
        @JSONField(name = "dislike_state")
        private Boolean dislikeState;
        @JSONField(name = "coin_state")
        private Boolean coinState;
        @JSONField(name = "follow_state")
        private Boolean followState;
        @JSONField(name = "favorite_state")
        private Boolean favoriteState;
        @JSONField(name = "follow_season_state")
        private Boolean followSeasonState;

        public Boolean getLikeState() { return likeState; }
        public void setLikeState(Boolean likeState) { this.likeState = likeState; }
        public Boolean getDislikeState() { return dislikeState; }
        public void setDislikeState(Boolean dislikeState) { this.dislikeState = dislikeState; }
        public Boolean getCoinState() { return coinState; }
        public void setCoinState(Boolean coinState) { this.coinState = coinState; }
        public Boolean getFollowState() { return followState; }
        public void setFollowState(Boolean followState) { this.followState = followState; }
        public Boolean getFavoriteState() { return favoriteState; }
        public void setFavoriteState(Boolean favoriteState) { this.favoriteState = favoriteState; }
        public Boolean getFollowSeasonState() { return followSeasonState; }
        public void setFollowSeasonState(Boolean followSeasonState) { this.followSeasonState = followSeasonState; }
    }

    @RpcResponse
    @Keep
    public static class Response {
        @JSONField(name = "like_state")
        private Boolean likeState;
        @JSONField(name = "coin_num")
        private Long coinNum;
        @JSONField(name = "coin_state")
        private Boolean coinState;
        @JSONField(name = "follow_state")
        private Boolean followState;
        @JSONField(name = "favorite_state")
        private Boolean favoriteState;
        @JSONField(name = "follow_season_state")
        private Boolean followSeasonState;

        public Boolean getLikeState() { return likeState; }
        public void setLikeState(Boolean likeState) { this.likeState = likeState; }
        public Long getCoinNum() { return coinNum; }
        public void setCoinNum(Long coinNum) { this.coinNum = coinNum; }
        public Boolean getCoinState() { return coinState; }
        public void setCoinState(Boolean coinState) { this.coinState = coinState; }
        public Boolean getFollowState() { return followState; }
        public void setFollowState(Boolean followState) { this.followState = followState; }
        public Boolean getFavoriteState() { return favoriteState; }
        public void setFavoriteState(Boolean favoriteState) { this.favoriteState = favoriteState; }
        public Boolean getFollowSeasonState() { return followSeasonState; }
        public void setFollowSeasonState(Boolean followSeasonState) { this.followSeasonState = followSeasonState; }
    }
}
