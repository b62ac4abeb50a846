/*
 * Draws a texture onto a quad with a pass-through shader and owns an offscreen framebuffer backed
 * by that texture. findIndex must run first, with a current GL context. It compiles the program,
 * looks up the attribute and uniform locations, creates the texture and framebuffer at the given
 * size, and returns the program id, or -1 on failure. setMode then binds a vertex buffer to the
 * two attributes. bindFramebuffer and unbindFramebuffer switch the render target between the
 * offscreen buffer and the default one, and mapPoints draws the texture onto whichever target is
 * bound. getMode exposes the texture id.
 */
package app.core

import android.opengl.GLES20
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class BaseVideoShader : MatrixRenderer {

    /**
     * Stays -1 until findIndex links a program; release resets it, so a second release deletes
     * nothing.
     */
    private var programId = -1

    private var framebufferId = -1
    private var textureId = -1


    private var positionLocation = 0
    private var textureLocation = 0
    private var texCoordLocation = 0


    /**
     * Offscreen size used for the framebuffer and the viewport; findIndex replaces it with its
     * arguments before creating the framebuffer.
     */
    private var width = 1920
    private var height = 1080

    override fun setMode(vertex_buf: Int) {
        GLES20.glUseProgram(programId)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertex_buf)
        //第一个属性:顶点
        GLES20.glEnableVertexAttribArray(positionLocation)
        // Each vertex is five floats (20 bytes): x, y, z at offset 0, then u, v at offset 12 (4 *
        // 3), so both attributes share the 4 * 5 stride.
        GLES20.glVertexAttribPointer(
            positionLocation,
            3,
            GLES20.GL_FLOAT,
            false,
            4 * 5,
            0
        )
        //第2个属性:纹理
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(
            texCoordLocation,
            2,
            GLES20.GL_FLOAT,
            false,
            4 * 5,
            4 * 3
        )

        GLES20.glUseProgram(0)
    }

    override fun findIndex(width: Int, height: Int): Int {
        this.width = width
        this.height = height
        val vs = "attribute vec3 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 v_texCoord;\n" +
            "void main() {\n" +
            "    gl_Position = vec4(aPosition,1);\n" +
            "    v_texCoord = aTextureCoord;\n" +
            "}"

        val fs = "precision lowp float;\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "    // 从低分辨率纹理采样并输出\n" +
            "    gl_FragColor = texture2D(sTexture, v_texCoord);\n" +
            "}"

        programId = ShaderUtils.createProgram(vs, fs)
        // Zero or negative counts as failure, and the texture and framebuffer are then not
        // created.
        if (programId <= 0) {
            PlayerLog.e("BaseVideoShader", "init(), createProgram failed.")
            return -1
        }

        GLES20.glUseProgram(programId)
        //位置vec3
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")
        //纹理采样器
        textureLocation = GLES20.glGetUniformLocation(programId, "sTexture")

        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord")

        //创建一张纹理
        textureId = ShaderUtils.createTexture()
        //创建FBO并绑定纹理
        framebufferId = ShaderUtils.createFramebuffer(textureId, this.width, this.height)

        return programId
    }

    // 切换到FBO
    fun bindFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glViewport(0, 0, width, height)
    }

    // 从FBO切换回默认
    fun unbindFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    override fun mapPoints(mvpMatrix: FloatArray, stMatrix: FloatArray) {
        GLES20.glUseProgram(programId)

        // 绑定纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glUniform1i(textureLocation, 0)
        // Four vertices as a triangle strip form one quad, using the attribute pointers set
        // earlier by setMode.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun release() {
        if (programId > 0) {
            GLES20.glDeleteProgram(programId)
            programId = -1
        }

    }

    override fun getMode() = textureId

    companion object {
    }
}
