/*
 * Player overlay widget that shows one line of text in a top bar. The player container is bound
 * first, then the layout is inflated into rootView. Text arrives either through a direct setText
 * call or through a TopPeopleConfiguration passed to onConfigurationChanged.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class TopPeopleSumWidget(context: Context) : AbsFunctionWidget(context) {
    override fun getTag(): String
        = "TopPeopleSumWidget"
    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null

    private var rootView: View? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        // Read once at binding time, so this keeps the resource that was current then.
        mediaResource = playerContainer.playerCoreService.mediaResource
    }

    override fun createContentView(context: Context): View {
        // Inflated with no parent, so no layout params from a container are applied.
        val rootView = LayoutInflater.from(context).inflate(LayoutRes.player_unite_top_people_bar, null)
        this.rootView = rootView
        return rootView!!
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration is TopPeopleConfiguration) {
            // A configuration with null text leaves the shown text unchanged.
            if (configuration.text != null) {
                setText(configuration.text)
            }
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.i(tag, "has been dismissed")
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(tag, "is showing")
    }

    override fun onRelease() {
    }

    fun setText(text: String?){
        if(text != null){
            // Before createContentView has run, rootView is null and the view is not touched.
            rootView?.findViewById<TextView>(R.id.top_people)?.text = text
            BLog.i(tag, "set text successful")
        }else{
            BLog.i(tag, "text is null")
        }
    }

    class TopPeopleConfiguration(val text: String?) : Configuration() {
        /**
         * Every other configuration counts as different, whatever its text.
         */
        override fun different(other: Configuration): Boolean {
            return true
        }

    }
}
