/*
 * Carries a season's episodes, ids, title, cover, url, pay cards and season id between components
 * by writing them into an Android Parcel and rebuilding them from one. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and Android uses CREATOR to rebuild
 * instances.
 */
package com.galrator.tv.yst.ui.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode;
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceSeasonInfo implements Parcelable {

    public List<BangumiUniformEpisode> episodes;
    public List<Integer> ids;
    public String title;
    public int type;
    public String cover;
    public String url;
    public String seasonId;
    public Map<String, BangumiUniformSeason.PayCard> payCards;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly: payCards is written before
        // seasonId, unlike the declaration order, so changing only one side would read values into
        // the wrong fields.
        dest.writeTypedList(this.episodes);
        dest.writeList(this.ids);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeMap(this.payCards);
        dest.writeString(this.seasonId);
    }

    public AdvanceSeasonInfo() {
    }

    protected AdvanceSeasonInfo(Parcel in) {
        this.episodes = in.createTypedArrayList(BangumiUniformEpisode.CREATOR);
        // readList appends into an existing list, so an empty one is created first; Integer's
        // class loader is enough to unmarshal the boxed ids.
        this.ids = new ArrayList<Integer>();
        in.readList(this.ids, Integer.class.getClassLoader());
        this.title = in.readString();
        this.type = in.readInt();
        this.cover = in.readString();
        this.url = in.readString();
        this.payCards = new HashMap<String, BangumiUniformSeason.PayCard>();
        in.readMap(this.payCards, getClass().getClassLoader());
        this.seasonId = in.readString();
    }

    public static final Parcelable.Creator<AdvanceSeasonInfo> CREATOR = new Parcelable.Creator<AdvanceSeasonInfo>() {
        @Override
        public AdvanceSeasonInfo createFromParcel(Parcel source) {
            return new AdvanceSeasonInfo(source);
        }

        @Override
        public AdvanceSeasonInfo[] newArray(int size) {
            return new AdvanceSeasonInfo[size];
        }
    };
}
