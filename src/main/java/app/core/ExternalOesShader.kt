package app.core

import android.opengl.GLES11Ext
import android.opengl.GLES20
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Draws the decoder's external OES video texture: the vertex position goes through the
 * projection (mirror) matrix, the texture coordinate through the SurfaceTexture's transform.
 */
class ExternalOesShader : MatrixRenderer {

    private var programId = 0
    private var textureId = -1

    private var positionLocation = 0
    private var texCoordLocation = 0
    private var mvpMatrixLocation = 0
    private var stMatrixLocation = 0
    private var textureLocation = 0

    override fun setMode(vertex_buf: Int) {
        GLES20.glUseProgram(programId)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertex_buf)
        // Each vertex is 5 floats (20 bytes): 3 position floats, then 2 texture floats.
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 4 * 5, 0)
        GLES20.glEnableVertexAttribArray(texCoordLocation)
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 4 * 5, 4 * 3)
        GLES20.glUseProgram(0)
    }

    /**
     * Builds the program and the external texture the decoder renders into; returns the program
     * id, or 0 when the program fails (then no texture is made). The size is not needed: the
     * texture takes the decoder's frames as they come.
     */
    override fun findIndex(width: Int, height: Int): Int {
        val vs = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec3 aPosition;\n" +
            "attribute vec2 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * vec4(aPosition, 1.0);\n" +
            "    vTextureCoord = (uSTMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;\n" +
            "}"

        val fs = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}"

        programId = ShaderUtils.createProgram(vs, fs)
        if (programId <= 0) {
            PlayerLog.e("ExternalOesShader", "init(), createProgram failed.")
            programId = 0
            return 0
        }
        GLES20.glUseProgram(programId)
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        stMatrixLocation = GLES20.glGetUniformLocation(programId, "uSTMatrix")
        textureLocation = GLES20.glGetUniformLocation(programId, "sTexture")
        textureId = ShaderUtils.createExternalTexture()
        GLES20.glUseProgram(0)
        return programId
    }

    override fun mapPoints(mvpMatrix: FloatArray, stMatrix: FloatArray) {
        GLES20.glUseProgram(programId)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(textureLocation, 0)
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glUseProgram(0)
    }

    override fun release() {
        if (programId > 0) {
            GLES20.glDeleteProgram(programId)
            programId = 0
        }
        if (textureId > 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = -1
        }
    }

    /** The external texture that the decoder's SurfaceTexture is attached to; -1 before findIndex. */
    override fun getMode() = textureId
}
