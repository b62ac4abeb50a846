/*
 * Helpers that create OpenGL ES objects on the context current on the calling thread: shader
 * programs, vertex buffers, external OES and 2D textures, texture-backed framebuffers with a depth
 * attachment, and pixel unpack buffers. Each returns raw GL ids that the caller then owns; 0 means
 * failure only on the shader and program paths.
 */
package app.core

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLES30
import android.os.Build
import androidx.annotation.RequiresApi
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * ShaderUtils - OpenGL ES 着色器工具类
 */
object ShaderUtils {
    
    /**
     * Reads one pending error flag from glGetError; any value other than GL_NO_ERROR is logged
     * with op and thrown as RuntimeException, which aborts the caller.
     */
    private fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            val msg = "$op: glError $error"
            PlayerLog.e("ShaderUtils", msg)
            throw RuntimeException(msg)
        }
    }
    
    /**
     * Returns the compiled shader id, or 0 when glCreateShader or compilation fails; after a
     * compile failure the info log is written and the shader deleted before returning.
     */
    private fun loadShader(shaderType: Int, source: String): Int {
        PlayerLog.i("ShaderUtils", "loadShader $shaderType: $source")
        var shader = GLES20.glCreateShader(shaderType)
        
        PlayerLog.i("ShaderUtils", "loadShader $shaderType: $shader")
        
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            PlayerLog.i("ShaderUtils", "loadShader $shaderType: glShaderSource")
            GLES20.glCompileShader(shader)
            PlayerLog.i("ShaderUtils", "loadShader $shaderType: glCompileShader")
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            PlayerLog.i("ShaderUtils", "loadShader $shaderType: glGetShaderiv")
            if (compiled[0] == 0) {
                PlayerLog.i("ShaderUtils", "Could not compile shader $shaderType: " + GLES20.glGetShaderInfoLog(shader))
                GLES20.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }
    
    /**
     * Compiles the vertex shader, then the fragment shader, and links them; returns the program
     * id, or 0 if either shader fails to compile or linking fails.
     */
    fun createProgram(vertexShader: String, fragmentShader: String): Int {
        val vs = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader)
        if (vs == 0) {
            return 0
        }
        val fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
        if (fs == 0) {
            // The vertex shader already compiled, so it has to be deleted here because the common
            // cleanup below is not reached.
            GLES20.glDeleteShader(vs)
            return 0
        }
        
        var program = GLES20.glCreateProgram()
        PlayerLog.i("ShaderUtils", "createProgram: $program")
        if (program != 0) {
            GLES20.glAttachShader(program, vs)
            checkGlError("glAttachShader0")
            GLES20.glAttachShader(program, fs)
            checkGlError("glAttachShader1")
            GLES20.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] != GLES20.GL_TRUE) {
                PlayerLog.e("ShaderUtils", "Could not link program: " + GLES20.glGetProgramInfoLog(program))
                GLES20.glDeleteProgram(program)
                program = 0
            }
        }
        
        // Deleting attached shaders only flags them; GL frees them once they are detached from the
        // program, so a linked program stays usable.
        GLES20.glDeleteShader(vs)
        GLES20.glDeleteShader(fs)
        
        return program
    }
    
    fun createVertexBuffer(vertexData: FloatArray): Int {
        val vbo = IntArray(1)
        GLES20.glGenBuffers(1, vbo, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo[0])
        
        // Four bytes per float in a direct, native-order buffer that GL can read; 12 floats give
        // 48 bytes. The new buffer stays bound to GL_ARRAY_BUFFER on return.
        val vertexBuffer = ByteBuffer.allocateDirect(vertexData.size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(vertexData)
        // put advanced the position to the end; rewinding to 0 lets glBufferData read from the
        // first float.
        vertexBuffer.position(0)
        
        GLES20.glBufferData(
            GLES20.GL_ARRAY_BUFFER,
            vertexData.size * 4,
            vertexBuffer,
            GLES20.GL_STATIC_DRAW
        )
        
        return vbo[0]
    }
    
    /**
     * Linear min and mag filtering and clamp-to-edge wrapping on both axes; the texture stays
     * bound to GL_TEXTURE_EXTERNAL_OES on return.
     */
    fun createExternalTexture(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0])
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GL10.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GL10.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GL10.GL_TEXTURE_WRAP_S,
            GL10.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            GL10.GL_TEXTURE_WRAP_T,
            GL10.GL_CLAMP_TO_EDGE
        )
        
        return textures[0]
    }
    
    /**
     * Same parameters on a GL_TEXTURE_2D texture; no image storage is allocated here, so
     * createFramebuffer or a later upload has to supply it.
     */
    fun createTexture(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0])
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR.toFloat()
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_WRAP_S,
            GL10.GL_CLAMP_TO_EDGE
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GL10.GL_TEXTURE_WRAP_T,
            GL10.GL_CLAMP_TO_EDGE
        )
        
        return textures[0]
    }
    
    /**
     * Gives texture RGBA storage of width by height, attaches it as color attachment 0 of a new
     * framebuffer and adds a 16-bit depth renderbuffer. It then rebinds the default framebuffer
     * and returns the new id.
     */
    fun createFramebuffer(texture: Int, width: Int, height: Int): Int {
        val fbo = IntArray(1)
        GLES20.glGenFramebuffers(1, fbo, 0)
        val fboId = fbo[0]
        
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        // Passing null allocates unfilled storage; 1280 by 720 takes 1280*720*4 = 3,686,400 bytes.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
            width, height, 0, GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE, null
        )
        
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, texture, 0
        )
        
        val depthBuffer = IntArray(1)
        GLES20.glGenRenderbuffers(1, depthBuffer, 0)
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthBuffer[0])
        GLES20.glRenderbufferStorage(
            GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16,
            width, height
        )
        GLES20.glFramebufferRenderbuffer(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
            GLES20.GL_RENDERBUFFER, depthBuffer[0]
        )
        
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        // An incomplete framebuffer is only logged; its id is still returned.
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            PlayerLog.e("ShaderUtils", "FBO creation failed: $status")
        }
        
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        
        return fboId
    }
    
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun createPixelBuffers(width: Int, height: Int, count: Int): IntArray {
        val pbos = IntArray(count)
        GLES20.glGenBuffers(count, pbos, 0)
        for (i in 0 until count) {
            GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, pbos[i])
            // With null data the storage is reserved but not filled; 1920 by 1080 gives 8,294,400
            // bytes per buffer.
            GLES20.glBufferData(
                GLES30.GL_PIXEL_UNPACK_BUFFER,
                width * height * 4,
                null,
                GLES30.GL_STREAM_DRAW
            )
            GLES20.glBindBuffer(GLES30.GL_PIXEL_UNPACK_BUFFER, 0)
        }
        return pbos
    }
    
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun deleteBuffers(pbo: IntArray, count: Int) {
        GLES20.glDeleteBuffers(count, pbo, 0)
    }
}
