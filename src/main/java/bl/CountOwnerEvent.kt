package bl

/** EventBus event: the ban count of the blacklist owned by [ownerId] changed (an item was removed). */
class CountOwnerEvent(val ownerId: String)
