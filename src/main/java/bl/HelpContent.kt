package bl

import com.galrator.tv.yst.ui.topic.kidplaylist.KidPlaylistHelpSection

/** The kid-playlist help page: its title and sections, as the help dialog shows them. */
class HelpContent(
    val title: String,
    val content: List<KidPlaylistHelpSection>,
)
