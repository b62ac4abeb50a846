/*
 * Describes the closed set of danmaku actions: adding and removing pending metas, updating or
 * removing layout, measure and model lists, setting or clearing the hover model, and three
 * commands with no arguments. Each variant is a data class or data object, so equality follows its
 * payload and a when over the sealed type can be exhaustive. Each variant overrides toString to
 * print a short name followed by its payload.
 */
package app.core

import com.bilibili.danmaku.lite.data.IDmMeta

/**
 * Extends DmAction, so each variant can be passed wherever that type is accepted.
 */
sealed interface DanmakuAction2: DmAction {
    /**
     * This is the batch form of AddPendingAction, and the whole Iterable is held as one payload.
     */
    data class AddPendingListAction(
        val items: Iterable<IDmMeta>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "AddPendingList(list=$items)"
        }
    }

    data class AddPendingAction(
        val meta: IDmMeta
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "AddPending(meta=$meta)"
        }
    }

    data class RemovePendingAction(
        val meta: IDmMeta
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "RemovePending(meta=$meta)"
        }
    }

    data class RemovePendingListAction(
        val metas: Iterable<IDmMeta>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "RemovePendingList(list=$metas)"
        }
    }

    data class UpdateLayoutListAction(
        val layouts: List<AnimatedFrames>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "UpdateLayoutList(layoutList=$layouts)"
        }
    }

    data class RemoveLayoutListAction(
        val layouts: List<AnimatedFrames>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "RemoveLayoutList(layoutList=$layouts)"
        }
    }

    data class UpdateMeasureListAction(
        val measures: List<DanmakuEntry>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "UpdateMeasureList(measureList=$measures)"
        }
    }

    data class RemoveMeasureListAction(
        val measures: List<DanmakuEntry>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "RemoveMeasureList(measureList=$measures)"
        }
    }

    data class UpdateHoverModelAction(
        val model: ChainBuilder<*>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "UpdateHoverModel(model=$model)"
        }
    }

    /**
     * The model defaults to null, so ClearHoverModelAction() can be built without naming a model,
     * and its toString then prints model=null.
     */
    data class ClearHoverModelAction(
        val model: ChainBuilder<*>? = null
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "ClearHoverModel(model=$model)"
        }
    }

    data class UpdateModelListAction(
        val models: List<ChainBuilder<*>>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "UpdateModelList(modelList=$models)"
        }
    }

    /**
     * Takes any Collection, unlike the List-typed update actions, so a set of models can be passed
     * directly.
     */
    data class ReleaseModelsAction(
        val models: Collection<ChainBuilder<*>>
    ) : DanmakuAction2 {
        override fun toString(): String {
            return "ReleaseModels(collection=$models)"
        }
    }

    /**
     * Commands with no arguments are data objects: each has a single instance compared by type,
     * and its toString prints a bare name.
     */
    data object UpdateVisibilityAction : DanmakuAction2 {
        override fun toString(): String {
            return "UpdateVisibility"
        }
    }

    data object ClearAllAction : DanmakuAction2 {

        override fun toString(): String {
            return "ClearAll"
        }
    }

    data object CheckExpiredAction : DanmakuAction2 {

        override fun toString(): String {
            return "CheckExpired"
        }
    }
}
