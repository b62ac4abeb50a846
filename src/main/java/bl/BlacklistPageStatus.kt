package bl

/** The footer row of the kids blacklist list: the next page is loading, or failed (OK retries). */
enum class BlacklistPageStatus { Loading, Error }
