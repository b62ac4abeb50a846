/*
 * Handles events and requests for one client session and passes every callback on to the next
 * listener in a chain. shouldIntercept picks a branch by the request's "Command" attribute. Play
 * and PlayUrl build arguments and call launcher, and SetVolume and GetVolume use an
 * AudioVolumeController. Any other command is left to next to decide. Only GetVolume replies here
 * and returns true; every other branch returns false or defers. On DISCONNECTED the handler closes
 * the session, adds a no-op listener, then removes the session from startedState.
 */
package app.core

import android.content.Context
import android.net.Uri
import app.core.ClientSession.SessionListener
import app.core.RenderingControlService2.AudioVolumeController
import com.bilibili.lib.nirvana.api.NvaSessionStatus
import com.bilibili.lib.nirvana.dmr.internal.MediaRendererWrapper.StartedState
import org.json.JSONObject
import org.json.JSONTokener
import tv.danmaku.android.log.BLog

class NvaRendererRequestHandler(
    private val session: ClientSession,
    private val context: Context,
    private val startedState: StartedState,
    private val launcher: (Context, String, String, String) -> Unit,
    private val next: SessionListener = SessionListener.NoOpSessionListener,
) : SessionListener {
    private val volumeController = AudioVolumeController(context)

    override fun onStatusChanged2(status: NvaSessionStatus) {
        // Forwarding comes before local handling, so next sees the status even when it triggers
        // teardown.
        next.onStatusChanged2(status)
        when (status) {
            NvaSessionStatus.DISCONNECTED -> {
                session.close()
                session.addListener(SessionListener.NoOpSessionListener)
                startedState.removeSession(session)
            }
            else -> {
                // do nothing
            }
        }
    }


    override fun onRequestFailed(req: TopicMessage, code: Int) {
        next.onRequestFailed(req, code)
    }

    override fun onRequestCanceled(req: TopicMessage, code: Int) {
        next.onRequestCanceled(req, code)
    }

    override fun shouldIntercept(req: TopicMessage): Boolean {
        when (req.getAttribute("Command")) {
            "Play" -> {
                try {
                    // nextValue accepts any JSON value (object, array, string or number) and
                    // embeds it unchanged under "content".
                    val content = JSONTokener(req.body.toString(Charsets.UTF_8)).nextValue()
                    val ext = JSONObject().apply {
                        put("ver", 0)
                        put("content", content)
                    }.toString()
                    val url = Uri.Builder()
                        .scheme("bilibili")
                        .authority("projection")
                        .appendQueryParameter("nva_ext", ext)
                        .build()
                        .toString()
                    launcher(context, url, "", "")
                } catch (e: Exception) {
                    BLog.e("NvaMediaRenderWrapper", "", e)
                }
                // Parse or launch failures are only logged, and the request is never marked as
                // intercepted.
                return false
            }
            "GetVolume" -> {
                // Replies on the request's seq with an empty map and a UTF-8 JSON body such as
                // {"volume":40}.
                session.reply(
                    req.seq,
                    mapOf(),
                    JSONObject().apply {
                        put("volume", volumeController.getVolumePercent())
                    }.toString().toByteArray(
                        Charsets.UTF_8
                    )
                )
                return true
            }
            "SetVolume" -> {
                try {
                    val json = JSONObject(req.body.toString(Charsets.UTF_8))
                    // getInt throws if "volume" is missing or not numeric; the exception is logged
                    // and no volume change is made.
                    volumeController.setVolumePercent(json.getInt("volume"))
                } catch (e: Exception) {
                    BLog.e("NvaMediaRenderWrapper", "", e)
                }
                return false
            }
            "PlayUrl" -> {
                try {
                    val json = JSONObject(req.body.toString(Charsets.UTF_8))
                    // Both "url" and "title" are required, because getString throws when either is
                    // absent, and in that case nothing is launched.
                    val url = json.getString("url")
                    val title = json.getString("title")
                    launcher(context, url, title, "")
                } catch (e: Exception) {
                    BLog.e("NvaMediaRenderWrapper", "", e)
                }
                return false
            }
            else -> {
                // Commands not listed above are decided entirely by the next listener.
                return next.shouldIntercept(req)
            }
        }
    }

    override fun onResponse(req: TopicMessage, resp: BodyCarrier) {
        next.onResponse(req, resp)
    }
}
