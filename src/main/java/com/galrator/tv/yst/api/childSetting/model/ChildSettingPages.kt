/*
 * Holds child-setting page data that fastjson fills from JSON: a title, modules that nest settings
 * and detail settings, first-setting pages, and a lock page. It also lets the tree be passed
 * through a Parcel. At every level, writeToParcel writes the string fields, then each list as a
 * presence int, a size and the elements, with each element written by its own writeToParcel. The
 * matching Parcel constructor reads the values back in the same order, and the CREATOR companion
 * delegates to that constructor. A writer and its reader must change together, because any
 * mismatch shifts every later read.
 */
package com.galrator.tv.yst.api.childSetting.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.category.ChildLockData

data class ChildSettingPages(
    var title: String? = null,
    var modules: List<Module>? = null,
    @field:JSONField(name = "first_setting_pages") var firstSettingPages: List<FirstSettingPage>? = null,
    @field:JSONField(name = "kid_lock_page") var lockPageData: ChildLockData? = null,
) : Parcelable {
    /**
     * Zero means the flattened form holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    // lockPageData is not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Copying the property into a local lets the null check smart-cast. Two modules produce 1,
        // then 2, then both modules' bytes, while null produces a single 0.
        val modules = this.modules
        if (modules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(modules.size)
            for (module in modules) {
                module.writeToParcel(parcel, flags)
            }
        }
        // This list comes after modules because the Parcel constructor below reads it second.
        val firstSettingPages = this.firstSettingPages
        if (firstSettingPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstSettingPages.size)
            for (page in firstSettingPages) {
                page.writeToParcel(parcel, flags)
            }
        }
    }

    data class Module(
        var title: String? = null,
        var settings: List<Module.Setting>? = null,
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * The layout is the same flag, size and elements as the outer class. An empty settings
         * list writes 1 then 0 and comes back as an empty list rather than null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            val settings = this.settings
            if (settings == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(settings.size)
                for (setting in settings) {
                    setting.writeToParcel(parcel, flags)
                }
            }
        }

        data class Setting(
            var title: String? = null,
            var subTitle: String? = null,
            var field: String? = null,
            @field:JSONField(name = "detail_setting_title") var detailSettingTitle: String? = null,
            @field:JSONField(name = "detail_settings") var detailSettings: List<DetailSetting>? = null,
        ) : Parcelable {
            override fun describeContents() = 0
            /**
             * The four strings go out in declaration order, and detailSettingTitle must stay last
             * before the list so the constructor's fourth readString gets it.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(subTitle)
                parcel.writeString(field)
                parcel.writeString(detailSettingTitle)
                val detailSettings = this.detailSettings
                if (detailSettings == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(detailSettings.size)
                    for (setting in detailSettings) {
                        setting.writeToParcel(parcel, flags)
                    }
                }
            }

            data class DetailSetting(
                var title: String? = null,
                var subtitle: String? = null,
                var type: String? = null,
                var selections: List<Selection>? = null,
                var field: String? = null,
                @field:JSONField(name = "related_field")
                var relatedField: String? = null,
            ) : Parcelable {
                override fun describeContents() = 0
                /**
                 * Here the list sits between type and field, so the strings are not contiguous,
                 * and the constructor reads the list before the last two strings.
                 */
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(title)
                    parcel.writeString(subtitle)
                    parcel.writeString(type)
                    val selections = this.selections
                    if (selections == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(selections.size)
                        for (selection in selections) {
                            selection.writeToParcel(parcel, flags)
                        }
                    }
                    parcel.writeString(field)
                    parcel.writeString(relatedField)
                }

                /**
                 * Arguments are evaluated left to right, so each read consumes the parcel in the
                 * order writeToParcel produced. A flag of 0 yields null, and any other value reads
                 * a size and then that many Selections through Selection.CREATOR.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is presized to the count read from the parcel. A negative count
                        // would make the ArrayList constructor throw IllegalArgumentException.
                        val list = ArrayList<Selection>(size)
                        for (index in 0 until size) {
                            list.add(Selection.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                )

                /**
                 * Naming the companion CREATOR exposes it as the static CREATOR field that the
                 * Parcelable framework looks up. The parent readers also call it directly for each
                 * list element.
                 */
                companion object CREATOR : Parcelable.Creator<DetailSetting> {
                    override fun createFromParcel(parcel: Parcel): DetailSetting {
                        return DetailSetting(parcel)
                    }

                    // Returns an array of the requested length filled with nulls.
                    override fun newArray(size: Int): Array<DetailSetting?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Reads title, subTitle, field and detailSettingTitle in written order, then the
             * optional DetailSetting list, which recurses into each DetailSetting's own
             * constructor.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Module.Setting.DetailSetting>(size)
                    for (index in 0 until size) {
                        list.add(DetailSetting.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
            )

            companion object CREATOR : Parcelable.Creator<Setting> {
                override fun createFromParcel(parcel: Parcel): Setting {
                    return Setting(parcel)
                }

                override fun newArray(size: Int): Array<Setting?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the title, then the settings flag. For example, the ints 1 and 3 are followed by
         * three Settings, each read in full before the next begins.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Module.Setting>(size)
                for (index in 0 until size) {
                    list.add(Setting.CREATOR.createFromParcel(parcel))
                }
                list
            }
        )

        /**
         * Module's creator is what ChildSettingPages' reader calls once per module.
         */
        companion object CREATOR : Parcelable.Creator<Module> {
            override fun createFromParcel(parcel: Parcel): Module {
                return Module(parcel)
            }

            override fun newArray(size: Int): Array<Module?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike DetailSetting, all four strings here come before the two lists, and selections are
     * always written and read before buttons.
     */
    data class FirstSettingPage(
        var title: String? = null,
        var subtitle: String? = null,
        var field: String? = null,
        var type: String? = null,
        var selections: List<Selection>? = null,
        var buttons: List<Button>? = null,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(field)
            parcel.writeString(type)
            val selections = this.selections
            if (selections == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(selections.size)
                for (selection in selections) {
                    selection.writeToParcel(parcel, flags)
                }
            }
            val buttons = this.buttons
            if (buttons == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(buttons.size)
                for (button in buttons) {
                    button.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * The string reads match the write order title, subtitle, field, type. Swapping any two
         * would silently put values into the wrong properties, since all four are nullable
         * strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Selection>(size)
                for (index in 0 until size) {
                    list.add(Selection.CREATOR.createFromParcel(parcel))
                }
                list
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Button>(size)
                for (index in 0 until size) {
                    list.add(Button.CREATOR.createFromParcel(parcel))
                }
                list
            }
        )

        companion object CREATOR : Parcelable.Creator<FirstSettingPage> {
            override fun createFromParcel(parcel: Parcel): FirstSettingPage {
                return FirstSettingPage(parcel)
            }

            override fun newArray(size: Int): Array<FirstSettingPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only title, modules and firstSettingPages are read, so lockPageData keeps its default null
     * after a round trip through a Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Each Module consumes its own title, flag, size and nested settings before the loop
            // reads the next one.
            val size = parcel.readInt()
            val list = ArrayList<Module>(size)
            for (index in 0 until size) {
                list.add(Module.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<FirstSettingPage>(size)
            for (index in 0 until size) {
                list.add(FirstSettingPage.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * The top-level creator is the entry point when a ChildSettingPages is read from a Parcel, and
     * everything below it is read through the nested creators.
     */
    companion object CREATOR : Parcelable.Creator<ChildSettingPages> {
        override fun createFromParcel(parcel: Parcel): ChildSettingPages {
            return ChildSettingPages(parcel)
        }

        // Like the nested creators, this returns nulls of the requested length.
        override fun newArray(size: Int): Array<ChildSettingPages?> {
            return arrayOfNulls(size)
        }
    }
}
