package app.core

/**
 * Element type of getSpanColorTexts' reserved index list. It cannot be created, so only an empty
 * list can be passed, which is the only form that function supports.
 */
class ReservedStub private constructor()
