package app.core

object ObjectKindResolver {
    fun resolveKind(desc: TypeDescriptor, typeParams: Array<out KSerializer<*>>) = when (desc.kind) {
        LoadState.ErrorState -> EncodingKind.POLY_OBJ
        AuditionAction.SecondaryAction -> EncodingKind.LIST
        // typeParams must hold at least one serializer here, because an empty array throws on
        // index 0.
        AuditionAction.TertiaryAction -> when {
            // only keys of these kinds are written as a map; any other key kind is written as a list
            !typeParams[0].descriptor.kind.let { it is SerialKind || it == LoadState.EmptyState } -> EncodingKind.LIST
            else -> EncodingKind.MAP
        }
        else -> EncodingKind.OBJ
    }
}
