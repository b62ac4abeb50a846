package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send;

import androidx.annotation.Keep;

import app.core.Invokable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Tells the interact layer that the viewer's relationship with the video changed (favorite, coin,
 * like, follow, season follow). A field left null was not part of the change.
 */
public class ShipChainChange {

    @Invokable(method = "OnShipChainChanged")
    @Keep
    public static class Request {
        @JSONField(name = "favorite_state")
        private Boolean favoriteState;
        @JSONField(name = "coin_state")
        private Boolean coinState;
        @JSONField(name = "coin_num")
        private Long coinNum;
        @JSONField(name = "like_state")
        private Boolean likeState;
        @JSONField(name = "follow_state")
        private Boolean followState;
        @JSONField(name = "follow_season_state")
        private Boolean followSeasonState;

        public Boolean getFavoriteState() {
            return favoriteState;
        }

        public void setFavoriteState(Boolean favoriteState) {
            this.favoriteState = favoriteState;
        }

        public Boolean getCoinState() {
            return coinState;
        }

        public void setCoinState(Boolean coinState) {
            this.coinState = coinState;
        }

        public Long getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(Long coinNum) {
            this.coinNum = coinNum;
        }

        public Boolean getLikeState() {
            return likeState;
        }

        public void setLikeState(Boolean likeState) {
            this.likeState = likeState;
        }

        public Boolean getFollowState() {
            return followState;
        }

        public void setFollowState(Boolean followState) {
            this.followState = followState;
        }

        public Boolean getFollowSeasonState() {
            return followSeasonState;
        }

        public void setFollowSeasonState(Boolean followSeasonState) {
            this.followSeasonState = followSeasonState;
        }
    }
}
