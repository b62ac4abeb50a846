/*
 * Describes one category tab, filled from JSON by fastjson, rebuilt from a Parcel, or built
 * locally through the convenience constructors and generateIndividuation. Identity rests on tid
 * alone: equals, hashCode and toString all use it. The is… predicates classify a tab by comparing
 * tid or type with fixed codes. The parcel and clone() each carry only part of the fields, so
 * values such as feedId, isDefault, kidMode and childLockData are lost when an instance is
 * parceled or cloned.
 */
package com.galrator.tv.yst.api.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 类型Bean
 */
@Keep
public class CategoryMeta implements Cloneable, Parcelable {

    /**
     * Filled from JSON "id"; it is the only value equals and hashCode compare.
     */
    @JSONField(name = "id")
    public int tid;

    @JSONField(name = "name")
    public String name;

    //页面类型
    public int type;

    @JSONField(name = "index_tid")
    public int indexTid;
    @JSONField(name = "index_type")
    public int indexType;

    @JSONField(name = "type_id")
    public int ugcTypeId;
    @JSONField(name = "style_id")
    public int pgcStyleId;

    @JSONField(name = "image")
    public String imageDefault;
    /**
     * Note the key mapping: this field reads image_selected_v2 and the next one reads
     * image_focus_v2, so go by the keys and not by the field names.
     */
    @JSONField(name = "image_selected_v2")
    public String imageFocused;
    @JSONField(name = "image_focus_v2")
    public String imageSelected;
    //分区背景图
    @JSONField(name = "image_background")
    public String areaBg;
    //页面背景颜色
    @JSONField(name = "page_background_color")
    public String pageBackgroundColor;
    @JSONField(name = "card_selected_background_color")
    public String cardSelectedBackgroundColor;

    /**
     * With no JSONField annotation, fastjson matches the key by the field name itself.
     */
    public boolean is_show;
    //频道背景图尺寸
    @JSONField(name = "image_size")
    public int imageType;

    @JSONField(name = "feed_id")
    public int feedId;
    @JSONField(name = "real_id")
    public int realId;

    //服务端配置
    @JSONField(name = "server_info")
    public String serverInfo;
    @JSONField(name = "spmid")
    public String spmid;
    // 是否默认
    @JSONField(name = "is_default")
    public boolean isDefault;
    // 是否4K
    @JSONField(name = "is_fourk")
    public int is4K;
    // 是否锁定
    public boolean locked;
    @JSONField(name = "tag_id")
    public String tagId;
    @JSONField(name = "kid_mode")
    public KidMode kidMode;
    @JSONField(name = "child_lock")
    public ChildLockData childLockData;
    @JSONField(name = "region_arg")
    public String regionArg;
    public String closeTabUrl;

    @JSONField(name = "cornermark")
    public TabCornerMark cornerMark;
    @JSONField(name = "keep_cache")
    public boolean keepCache;
    @JSONField(name = "display_url")
    public String displayUrl;
    @JSONField(name = "hot_update")
    public boolean hotUpdate;
    @JSONField(name = "ab_value")
    public int abValue;

    /**
     * Not parceled and not cloned, so both reset to 0 in any copy.
     */
    public int position;
    public int totalSize;

    public CategoryMeta() {
    }

    /**
     * Each convenience constructor sets only the fields it is given; all the others keep their
     * Java defaults.
     */
    public CategoryMeta(int id, String name, int realId, int type) {
        this.tid = id;
        this.name = name;
        this.realId = realId;
        this.type = type;
    }

    public CategoryMeta(int id, String name, int realId, int type, boolean isDefault) {
        this.tid = id;
        this.name = name;
        this.realId = realId;
        this.type = type;
        this.isDefault = isDefault;
    }

    public CategoryMeta(int id, String name, boolean locked) {
        this.tid = id;
        this.name = name;
        this.locked = locked;
    }

    public CategoryMeta(int id, String name) {
        this.tid = id;
        this.name = name;
    }

    /**
     * Builds a fixed local tab without the server: tid 38 and type 5, so isIndividuation() is true
     * but isRecommend() (tid 0) is false. feedId ends up as 1, and the tab is marked default and
     * locked. The constructor already sets locked, and the later line sets it to true again.
     */
    public static CategoryMeta generateIndividuation() {
        CategoryMeta categoryMeta = new CategoryMeta(38, "推荐", true);
        categoryMeta.type = 5;
        categoryMeta.feedId = Integer.parseInt("1");
        categoryMeta.isDefault = true;
        categoryMeta.locked = true;
        return categoryMeta;
    }

    /**
     * Reads in the same order writeToParcel writes; fields that are not parceled come back at
     * their defaults.
     */
    protected CategoryMeta(Parcel in) {
        tid = in.readInt();
        name = in.readString();
        type = in.readInt();
        indexTid = in.readInt();
        indexType = in.readInt();
        ugcTypeId = in.readInt();
        pgcStyleId = in.readInt();
        imageDefault = in.readString();
        imageFocused = in.readString();
        imageSelected = in.readString();
        areaBg = in.readString();
        pageBackgroundColor = in.readString();
        cardSelectedBackgroundColor = in.readString();
        imageType = in.readInt();
        realId = in.readInt();
        locked = in.readByte() != 0;
        is_show = in.readByte() != 0;
        displayUrl = in.readString();
        hotUpdate = in.readByte() != 0;
        abValue = in.readInt();
    }

    public static final Creator<CategoryMeta> CREATOR = new Creator<CategoryMeta>() {
        @Override
        public CategoryMeta createFromParcel(Parcel in) {
            return new CategoryMeta(in);
        }

        @Override
        public CategoryMeta[] newArray(int size) {
            return new CategoryMeta[size];
        }
    };

    /**
     * Copies only tid, name, indexTid, indexType, type and displayUrl through the private
     * constructor, without super.clone(), so every other field of the copy is at its default.
     */
    @Override
    public final CategoryMeta clone() {
        return new CategoryMeta(this);
    }

    private CategoryMeta(CategoryMeta mine) {
        this.tid = mine.tid;
        this.name = mine.name;
        this.indexTid = mine.indexTid;
        this.indexType = mine.indexType;
        this.type = mine.type;
        this.displayUrl = mine.displayUrl;
    }

    /**
     * Two tabs with the same tid are equal even if name or type differ; hashCode returns tid, so
     * the two stay consistent in hash collections.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        CategoryMeta that = (CategoryMeta) object;
        return tid == that.tid;
    }

    @Override
    public int hashCode() {
        return tid;
    }

    @Override
    public String toString() {
        // For example, the generated individuation tab prints as "38:推荐".
        return tid + ":" + name;
    }

    /**
     * tid-based check, unlike most of the predicates below, which compare type.
     */
    public boolean isRecommend() {
        return tid == 0;
    }

    /**
     * 是否高分专题
     */
    public boolean isWellChosen() {
        return tid == 105;
    }

    /**
     * 是否热门专题
     */
    public boolean isHotShow() {
        return tid == 319;
    }

    /**
     * Each type predicate compares type with its own distinct code, so at most one of them is true
     * for a given tab.
     */
    public boolean isOGVSubZone() {
        return type == 30;
    }

    public boolean isSmartChannel() {
        return type == 9;
    }

    public boolean isChildRecommend() {
        return type == 24;
    }

    public boolean isChildSelected() {
        return type == 25;
    }

    public boolean isChildMine() {
        return type == 26;
    }

    public boolean isChildKnowledge() {
        return type == 29;
    }

    public boolean isSVip() {
        return type == 27;
    }

    public boolean isVip146() {
        return type == 12;
    }

    public boolean isDynamic() {
        return type == 13;
    }

    public boolean isIndividuation() {
        return type == 5;
    }

    public boolean isNewEsport() {
        return type == 10;
    }

    public boolean isMy() {
        return type == 18;
    }

    public boolean isH5() {
        return type == 17;
    }

    public boolean isOGV145() {
        return type == 11;
    }

    public boolean isFeedStyleChannel() {
        return type == 8;
    }

    public boolean isOGV149() {
        return type == 16;
    }

    public boolean isMovieV2() {
        return type == 7;
    }

    public boolean isPlayList() {
        return type == 28;
    }

    public boolean isViewHistory() {
        return type == 14;
    }

    public boolean isVipV3() {
        return type == 15;
    }


    /**
     * All three image URLs must be present; TextUtils.isEmpty treats both null and "" as missing.
     */
    public boolean showImage() {
        return !TextUtils.isEmpty(imageDefault)
                && !TextUtils.isEmpty(imageFocused)
                && !TextUtils.isEmpty(imageSelected);
    }

    /**
     * True when childLockData exists, or when kidMode exists and has a non-null button list; with
     * both absent it is false.
     */
    public boolean isShowButton() {
        if (kidMode != null) {
            return kidMode.getButtons() != null || childLockData != null;
        }
        return childLockData != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep in step with the Parcel constructor: same fields, same order, booleans as bytes.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tid);
        parcel.writeString(name);
        parcel.writeInt(type);
        parcel.writeInt(indexTid);
        parcel.writeInt(indexType);
        parcel.writeInt(ugcTypeId);
        parcel.writeInt(pgcStyleId);
        parcel.writeString(imageDefault);
        parcel.writeString(imageFocused);
        parcel.writeString(imageSelected);
        parcel.writeString(areaBg);
        parcel.writeString(pageBackgroundColor);
        parcel.writeString(cardSelectedBackgroundColor);
        parcel.writeInt(imageType);
        parcel.writeInt(realId);
        parcel.writeByte((byte) (locked ? 1 : 0));
        parcel.writeByte((byte) (is_show ? 1 : 0));
        parcel.writeString(displayUrl);
        parcel.writeByte((byte) (hotUpdate ? 1 : 0));
        parcel.writeInt(abValue);
    }
}
