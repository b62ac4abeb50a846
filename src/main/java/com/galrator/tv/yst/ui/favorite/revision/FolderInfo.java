/*
 * A favorite folder that is parsed by fastjson and also passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, and CREATOR rebuilds instances through that constructor. The nested FolderInfoButton
 * follows the same pattern for each entry in the button list.
 */
package com.galrator.tv.yst.ui.favorite.revision;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FolderInfo implements Parcelable {

    /**
     * id and fid have no JSONField, so fastjson fills them from keys matching the field names.
     */
    public long id;
    public long fid;
    public String name;

    @JSONField(name = "is_public")
    public boolean isPublic;
    @JSONField(name = "no_show")
    public boolean noShow;

    //小角标
    @JSONField(name = "badge")
    public Badge badge;

    //按钮列表
    @JSONField(name = "buttons")
    public List<FolderInfoButton> buttonList;

    //当前稿件是否在此收藏夹内
    public boolean favored;

    public FolderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.fid);
        dest.writeString(this.name);
        // Each boolean goes out as a single byte, 1 for true and 0 for false; the reader treats
        // any nonzero byte as true.
        dest.writeByte(this.favored ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.noShow ? (byte) 1 : (byte) 0);
        // writeList stores each element with its type, so FolderInfoButton must stay Parcelable
        // for the read side. badge is not written, so a copy read back has badge null.
        dest.writeList(this.buttonList);
    }

    protected FolderInfo(Parcel in) {
        this.id = in.readLong();
        this.fid = in.readLong();
        this.name = in.readString();
        this.favored = in.readByte() != 0;
        this.isPublic = in.readByte() != 0;
        this.noShow = in.readByte() != 0;
        // readList appends into the list it is given, so the list has to exist before the call.
        this.buttonList = new ArrayList<FolderInfoButton>();
        // The button class's loader lets readList recreate FolderInfoButton elements.
        in.readList(this.buttonList, FolderInfoButton.class.getClassLoader());
    }

    public static final Parcelable.Creator<FolderInfo> CREATOR =
            new Parcelable.Creator<FolderInfo>() {
                @Override
                public FolderInfo createFromParcel(Parcel source) {
                    return new FolderInfo(source);
                }

                @Override
                public FolderInfo[] newArray(int size) {
                    return new FolderInfo[size];
                }
            };

    @Keep
    public static class Badge{
        @JSONField(name = "icon_url")
        public String iconUrl;
    }

    @Keep
    public static class FolderInfoButton implements Parcelable {
        @JSONField(name = "type")
        public int type;

        @JSONField(name = "text")
        public String text;

        @JSONField(name = "jump_schema")
        public String jumpSchema;

        public FolderInfoButton() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes text, type and jumpSchema in that order, and the Parcel constructor below
            // reads them back in the same order; changing only one side would shift every value.
            dest.writeString(this.text);
            dest.writeInt(this.type);
            dest.writeString(this.jumpSchema);
        }

        protected FolderInfoButton(Parcel in) {
            this.text = in.readString();
            this.type = in.readInt();
            this.jumpSchema = in.readString();
        }

        public static final Parcelable.Creator<FolderInfoButton> CREATOR = new Creator<FolderInfoButton>() {
            @Override
            public FolderInfoButton createFromParcel(Parcel source) {
                return new FolderInfoButton(source);
            }

            @Override
            public FolderInfoButton[] newArray(int size) {
                return new FolderInfoButton[size];
            }
        };
    }
}
