package com.zennelia.svgaplayer

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import app.core.SVGADrawable
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A movie parsed from a file plays in SVGAImageView as VipVisionWidget plays it: a red rect shape
 * (kept by the second frame) and a blue image layer, drawn where the movie's frames put them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class SVGAImageViewDrawTest {
    private val app = RuntimeEnvironment.getApplication()
    private val png = ByteArrayOutputStream().also {
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    @Test
    fun zippedSpecDrawsItsSprites() {
        val spec = """{"movie": {"viewBox": {"width": 100, "height": 100}, "fps": 20, "frames": 2},
            "images": {"img": "img"},
            "sprites": [
              {"imageKey": "shape", "frames": [
                {"alpha": 1, "shapes": [{"type": "rect", "args": {"x": 10, "y": 10, "width": 40, "height": 40, "cornerRadius": 0},
                  "styles": {"fill": [1, 0, 0, 1]}}]},
                {"alpha": 1, "shapes": [{"type": "keep"}]}]},
              {"imageKey": "img", "frames": [
                {"alpha": 1, "layout": {"x": 0, "y": 0, "width": 20, "height": 20}, "transform": {"a": 1, "b": 0, "c": 0, "d": 1, "tx": 70, "ty": 70}},
                {"alpha": 1, "layout": {"x": 0, "y": 0, "width": 20, "height": 20}, "transform": {"a": 1, "b": 0, "c": 0, "d": 1, "tx": 70, "ty": 70}}]}]}"""
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { z ->
                z.putNextEntry(ZipEntry("movie.spec")); z.write(spec.toByteArray()); z.closeEntry()
                z.putNextEntry(ZipEntry("img.png")); z.write(png); z.closeEntry()
            }
        }.toByteArray()
        assertDrawn(parse(zip, "spec.svga"))
    }

    @Test
    fun deflatedBinaryDrawsItsSprites() {
        fun floats(vararg f: Float) = message { o -> f.forEachIndexed { i, v -> o.writeFloat(i + 1, v) } }
        val transform = floats(1f, 0f, 0f, 1f, 70f, 70f)
        val rect = message { o ->
            o.writeEnum(1, 1)
            o.writeByteArray(3, floats(10f, 10f, 40f, 40f, 0f))
            o.writeByteArray(10, message { it.writeByteArray(1, floats(1f, 0f, 0f, 1f)) })
        }
        val movie = message { o ->
            o.writeString(1, "2.0")
            o.writeByteArray(2, message { it.writeFloat(1, 100f); it.writeFloat(2, 100f); it.writeInt32(3, 20); it.writeInt32(4, 2) })
            o.writeByteArray(3, message { it.writeString(1, "img"); it.writeByteArray(2, png) })
            o.writeByteArray(4, message {
                it.writeString(1, "shape")
                it.writeByteArray(2, message { f -> f.writeFloat(1, 1f); f.writeByteArray(5, rect) })
                it.writeByteArray(2, message { f -> f.writeFloat(1, 1f); f.writeByteArray(5, message { s -> s.writeEnum(1, 3) }) })
            })
            o.writeByteArray(4, message {
                it.writeString(1, "img")
                repeat(2) { _ ->
                    it.writeByteArray(2, message { f -> f.writeFloat(1, 1f); f.writeByteArray(2, floats(0f, 0f, 20f, 20f)); f.writeByteArray(3, transform) })
                }
            })
        }
        val deflated = ByteArrayOutputStream().also { out ->
            val deflater = Deflater().apply { setInput(movie); finish() }
            val buf = ByteArray(2048)
            while (!deflater.finished()) out.write(buf, 0, deflater.deflate(buf))
        }.toByteArray()
        assertDrawn(parse(deflated, "binary.svga"))
    }

    private fun message(write: (CodedOutputStream) -> Unit): ByteArray = ByteArrayOutputStream().also { bytes ->
        CodedOutputStream.newInstance(bytes).also { write(it); it.flush() }
    }.toByteArray()

    private fun parse(file: ByteArray, key: String): SVGAVideoEntity {
        var result: SVGAVideoEntity? = null
        SVGAParserV2(app).parse(ByteArrayInputStream(file), key, object : SVGAParser.ParseCompletion {
            override fun onCacheExist() {}
            override fun onComplete(videoItem: SVGAVideoEntity) { result = videoItem }
            override fun onError() { throw AssertionError("parse error") }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    private fun assertDrawn(movie: SVGAVideoEntity) {
        val view = SVGAImageView(app)
        view.setVideoItem(movie)
        view.startAnimation()
        for (frame in 0..1) {
            // as the view's animator moves it
            (view.drawable as SVGADrawable).currentFrame = frame
            val screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            view.drawable.draw(Canvas(screen))
            assertEquals("frame $frame rect", Color.RED, screen.getPixel(30, 30))
            assertEquals("frame $frame image", Color.BLUE, screen.getPixel(80, 80))
            assertEquals("frame $frame outside", Color.TRANSPARENT, screen.getPixel(5, 5))
        }
    }
}
