/*
 * Renders video frames from an external producer onto a SurfaceHolder's window with OpenGL ES 2.0
 * on a dedicated thread, and on request reads one rendered frame back as RGBA pixels and encodes
 * it to JPEG. startRenderThread runs run(), which sets up EGL, the shader program, an external
 * texture and a SurfaceTexture/Surface pair, then gives that Surface to the listener so a producer
 * can write into it. onFrameAvailable wakes the render loop, which latches the texture, draws a
 * full-screen quad and, after startDump, fills a buffer from framePool. Filled buffers go to
 * dumpRunnable on a HandlerThreads queue, which turns them into JPEG bytes paired with a playback
 * position and reports them through DumpListener.onFinished. Teardown runs when running turns
 * false, from stopDumping or surface destruction, and the pool is freed only after the render
 * thread has stopped.
 */
package tv.danmaku.biliplayerimpl.render;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.bilibili.base.util.HandlerThreads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import tv.danmaku.videoplayer.core.api.log.PlayerLog;

/**
 * 视频dump渲染线程
 */
public class FrameDumpRenderer implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    private static final String TAG = "VideoDumpRenderer";
    /**
     * Set by onFrameAvailable and cleared by the render loop after updateTexImage, both under this
     * object's monitor, so one latch covers any number of frame callbacks that arrive between two
     * loop passes.
     */
    private volatile boolean frameAvailable;
    private Object lock = new Object();

    /**
     * Target output size in pixels for the dumped JPEG: dumpRunnable scales the frame by
     * offsetX/width and offsetY/height. They stay -1 until setOffset is called.
     */
    private int offsetX = -1;
    private int offsetY = -1;

    /**
     * 停止解渲染任务
     */
    public void stopDumping() {
        // Only clears the flag: the render loop notices it after its wait of at most 10 ms, then
        // releases the SurfaceTexture, the Surface and EGL on its own thread.
        running = false;
    }

    /**
     * Queried on the render thread just after a frame is read back, so the value stored with each
     * image is the position at readback time.
     */
    public interface PositionProvider {
        long getCurrentPosition();
    }

    /**
     * onSurfaceReady is called on the render thread during initialize; onFinished is called on the
     * HandlerThreads queue once per dumpRunnable run, and the list it receives is cleared right
     * after the call returns, so a listener must copy what it needs.
     */
    public interface DumpListener {
        void onSurfaceReady(Surface surface);

        void onFinished(List<Pair<Long, byte[]>> dumpFiles);
    }

    /**
     * @param target Surface
     * @param needDumpCount 需要dump的帧个数
     * @param listener 监听回调
     * @param provider 帧位置提供者
     */
    public FrameDumpRenderer(SurfaceHolder target, int needDumpCount, DumpListener listener, PositionProvider provider) {
        // The callback is registered here so that destruction of the target surface stops the
        // render loop; the needDumpCount value is capped at 4 when the pool is built.
        this.surfaceHolder = target;
        if (null != surfaceHolder) {
            surfaceHolder.addCallback(surfaceCallback);
        }
        dumpRequested = false;
        running = true;
        bufferCount = needDumpCount;
        this.listener = listener;
        positionProvider = provider;
        textureMatrix = new float[16];
        pendingImages = new ArrayList<>();
    }

    private EGL10 egl;
    private EGLDisplay eglDisplay;
    public int width;
    public int height;
    private EGLSurface eglSurface;
    private EGLContext eglContext;
    private BlkvFileStore framePool;
    private SurfaceTexture surfaceTexture;
    private int program;

    private Object surfaceLock = new Object();
    private Surface surface;

    private SurfaceHolder surfaceHolder;
    /**
     * Only surfaceDestroyed acts; the other two callbacks just log.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            PlayerLog.d(TAG, "surfaceDestroyed(" + holder + ")");
            // Uses the same monitor as the render loop body, so the SurfaceTexture cannot be
            // released while the loop is in updateTexImage or drawing, and the loop then finds
            // running false on its next check.
            synchronized (FrameDumpRenderer.this) {
                running = false;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture = null;
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
            }
            // Done outside the monitor; run() also removes this callback, so removal can happen
            // twice.
            surfaceHolder.removeCallback(surfaceCallback);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            PlayerLog.d(TAG, "surfaceChanged(" + holder + ", format=" + format + ", width=" + width + ", height=" + height + ")");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            PlayerLog.d(TAG, "surfaceCreated(" + holder + ")");
        }
    };

    /**
     * Acts only when the loop has been asked to stop, the render thread has finished teardown and
     * the pool still exists; nulling framePool makes every later call a no-op, so both the posted
     * task in run() and each dumpRunnable can call it.
     */
    private void releaseResources() {
        if (!running && renderStopped && framePool != null) {
            dumpRequested = false;
            positionProvider = null;
            listener = null;

            // 释放帧池
            framePool.release();
            framePool = null;
        }
    }

    /**
     * Unbinds the context before destroying it and the surface, then resets the fields to the EGL
     * sentinels; any exception is only printed so teardown continues.
     */
    private void releaseEgl() {
        try {
            GLES20.glDeleteProgram(program);
            if (eglDisplay != EGL10.EGL_NO_DISPLAY) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
                        EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (eglContext != EGL10.EGL_NO_CONTEXT) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                }
                if (eglSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                }
                egl.eglTerminate(eglDisplay);
            }

            eglDisplay = EGL10.EGL_NO_DISPLAY;
            eglContext = EGL10.EGL_NO_CONTEXT;
            eglSurface = EGL10.EGL_NO_SURFACE;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 效果类似assert判断不为true则抛出运行时异常RuntimeException
     */
    private void checkGlError(String op) {
        // The loop never repeats: the first pending error is logged and thrown, so any later
        // queued errors stay pending.
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            PlayerLog.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Returns 0 if either shader fails to compile, if glCreateProgram fails or if linking fails;
     * initialize treats 0 as fatal.
     */
    private int createProgram(String vsCode, String fsCode) {
        int vshader = compileShader(GLES20.GL_VERTEX_SHADER, vsCode);
        if (vshader == 0) {
            return 0;
        }
        int fshader = compileShader(GLES20.GL_FRAGMENT_SHADER, fsCode);
        if (fshader == 0) {
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            //向程序中加入顶点着色器
            GLES20.glAttachShader(program, vshader);
            checkGlError("glAttachShader");
            //向程序中加入片元着色器
            GLES20.glAttachShader(program, fshader);
            checkGlError("glAttachShader");
            //链接程序
            GLES20.glLinkProgram(program);
            //存放链接成功program数量的数组
            int[] linkStatus = new int[1];
            //获取program的链接情况，链接失败则报错并删除程序
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On link failure the info log is printed before the program is deleted, because it
            // cannot be read afterwards.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                PlayerLog.e(TAG, "Could not link program: ");
                PlayerLog.e(TAG, GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    private float[] vertexCoords;
    private FloatBuffer vertexBuffer;
    private float[] texCoords;
    private FloatBuffer texCoordBuffer;

    private void createVertexBuffers() {
        // Two triangles, three floats per vertex, covering the full clip space from -1 to 1; the
        // six vertices match the count of 6 in glDrawArrays.
        float rvertexCoords[] = {
                1.0f, 1.0f, 0.0f,    //Vertex1
                1.0f, -1.0f, 0.0f,    //Vertex4
                -1.0f, -1.0f, 0.0f,    //Vertex6
                -1.0f, -1.0f, 0.0f,    //Vertex6
                -1.0f, 1.0f, 0.0f,    //Vertex3
                1.0f, 1.0f, 0.0f,    //Vertex1
        };

        vertexCoords = new float[rvertexCoords.length]; // 原始顶点坐标
        for (int i = 0; i < rvertexCoords.length; i++) {
            vertexCoords[i] = rvertexCoords[i];
        }

        //创建顶点坐标数据缓冲
        //vertices.length*4是因为一个浮点数四个字节
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());    //设置字节顺序
        vertexBuffer = vbb.asFloatBuffer();    //转换为float型缓冲
        vertexBuffer.put(vertexCoords);        //向缓冲区中放入顶点坐标数据
        vertexBuffer.position(0);            //设置缓冲区起始位置
        //特别提示：由于不同平台字节顺序不同数据单元不是字节的一定要经过ByteBuffer
        //转换，关键是要通过ByteOrder设置nativeOrder()，否则有可能会出问题

        float rtexCoords[] = new float[]{
                1.0f, 1.0f,
                1.0f, 0.0f,
                0.0f, 0.0f,
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        };

        // Each texture coordinate matches its vertex in the same order, e.g. clip corner (1, 1)
        // samples texture corner (1, 1) and (-1, -1) samples (0, 0), so the whole texture fills
        // the viewport before textureTransform is applied.
        texCoords = new float[rtexCoords.length]; // 原始纹理坐标
        for (int i = 0; i < rtexCoords.length; i++) {
            texCoords[i] = rtexCoords[i];
        }

        //创建顶点纹理坐标数据缓冲
        //texCoords.length*4是因为一个浮点数四个字节
        ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tbb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Attribute and uniform handles looked up once in initialize and reused by every drawFrame.
     */
    private int positionLocation, texCoordLocation, transformLocation;
    private float[] textureMatrix;
    /**
     * Read and written only inside dumpRunnable, i.e. on the HandlerThreads queue, never on the
     * render thread.
     */
    private List<Pair<Long, byte[]>> pendingImages;

    /**
     * 清空所有未处理的GL错误
     */
    private void clearGlErrors() {
        while (GLES20.glGetError() != GLES20.GL_NO_ERROR);
    }

    /**
     * Redraws the current texture with the given transform on each call and swaps; when a dump is
     * pending and a pool buffer is given, it first reads the back buffer into that buffer and
     * returns true, otherwise it returns false.
     */
    private boolean drawFrame(float[] matrix, BlkvFileStore.Companion companion) {
        long t1 = System.currentTimeMillis();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT); //重绘背景色
        GLES20.glUniformMatrix4fv(transformLocation, 1, false, matrix, 0); //自定义纹理数据交由GPU加工为图片
        GLES20.glViewport(0, 0, width, height); //视口变换
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 6);

        // Without a request the frame is only shown, and the caller recycles any buffer it
        // obtained.
        if (!dumpRequested) {
            egl.eglSwapBuffers(eglDisplay, eglSurface); //将后台缓冲绘制到前台
            return false;
        }

        // When no buffer is free, dumpRequested stays true, so the next drawn frame tries the
        // readback again; one startDump thus yields exactly one captured frame.
        if (companion != null && companion.getBuffer() != null) {
            dumpRequested = false;
            //读取surface内容到buffer中
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, companion.getBuffer());
            // Rewinds so that Bitmap.copyPixelsFromBuffer in dumpRunnable starts reading at the
            // first pixel.
            companion.getBuffer().rewind();
            long t2 = System.currentTimeMillis();
            PlayerLog.i(TAG, "drawFrame[performance]: glReadPixels=" + (t2 - t1));

            egl.eglSwapBuffers(eglDisplay, eglSurface);

            return true;
        } else {
            egl.eglSwapBuffers(eglDisplay, eglSurface);
            return false;
        }
    }

    private boolean initEgl(Surface surface) {
        try {
            eglDisplay = (egl = (EGL10) EGLContext.getEGL()).eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            int[] version = new int[2];
            egl.eglInitialize(eglDisplay, version);

            // A renderable type of 4 asks for an OpenGL ES 2 capable config with 8 bits per RGBA
            // channel and no depth or stencil buffer.
            int[] configSpec = {
                    EGL10.EGL_RENDERABLE_TYPE, 4,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 0,
                    EGL10.EGL_STENCIL_SIZE, 0,
                    EGL10.EGL_NONE
            };

            // Only the first matching config is taken and used both for the context and for the
            // window surface.
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            if (!egl.eglChooseConfig(eglDisplay, configSpec, configs, 1, numConfig)) {
                PlayerLog.e(TAG, "initEGL, eglChooseConfig failed: " + GLUtils.getEGLErrorString(egl.eglGetError()));
                return false;
            }

            int[] attribList = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL10.EGL_NONE
            };
            // Client version 2 matches the GLES20 calls used for all drawing.
            eglContext = egl.eglCreateContext(eglDisplay, configs[0], EGL10.EGL_NO_CONTEXT, attribList);
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, configs[0], surface, null);
            if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                PlayerLog.e(TAG, "initEGL, eglCreateWindowSurface failed: mEglSurface=" + eglSurface + ", " + GLUtils.getEGLErrorString(egl.eglGetError()));
                return false;
            }

            final int[] ipparam = new int[1];
            final int[] ipparam2 = new int[1];
            // The window surface's real size becomes width and height, which set the viewport, the
            // readback size, the pool buffer size and the Bitmap size.
            boolean isWidthQueryed = egl.eglQuerySurface(eglDisplay, eglSurface, EGL10.EGL_WIDTH, ipparam);
            boolean isHeightQueryed = egl.eglQuerySurface(eglDisplay, eglSurface, EGL10.EGL_HEIGHT, ipparam2);
            if (!isWidthQueryed || !isHeightQueryed) {
                PlayerLog.e(TAG, "initEGL, eglQuerySurface failed: isWidthQueryed/isHeightQueryed=" + isWidthQueryed + "/" + isHeightQueryed + ", " + GLUtils.getEGLErrorString(egl.eglGetError()));
                return false;
            }

            this.width = ipparam[0];
            this.height = ipparam2[0];

            // Every later GL call on this thread, including SurfaceTexture creation and
            // updateTexImage, needs this context to be current.
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                PlayerLog.e(TAG, "initEGL, eglMakeCurrent failed: " + GLUtils.getEGLErrorString(egl.eglGetError()));
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean initialize() {
        if (this.surfaceHolder == null) {
            PlayerLog.e(TAG, "intialize failed, for surfaceHolder == null.");
            return false;
        }
        // On any EGL failure, whatever was half created is torn down before returning.
        if (!initEgl(this.surfaceHolder.getSurface())) {
            releaseEgl();
            PlayerLog.e(TAG, "intialize failed, for initEGL failed.");
            return false;
        }

        synchronized (lock) {
            // Each buffer gets width*height*4 bytes, one RGBA readback of the whole surface; e.g.
            // a 1280x720 surface gives 3,686,400 bytes per buffer, with min(needDumpCount, 4)
            // buffers.
            framePool = new BlkvFileStore(this.width * this.height * 4, (bufferCount <= 4) ? (bufferCount) : (4)); // 最多dump n帧
            lock.notifyAll();
        }

        //设置清屏颜色
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        //创建顶点坐标和纹理坐标缓冲
        createVertexBuffers();

        final String vertex_shader =
                "uniform mat4 uMVPMatrix; //总变换矩阵\n" +
                        "attribute vec3 aPosition; //顶点位置\n" +
                        "attribute vec2 aTextureCoord; //顶点纹理坐标\n" +
                        "uniform mat4 textureTransform;\n" +
                        "varying vec2 vTextureCoord; //用于传递给片元着色器的变量\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vec4(aPosition,1);\n" +
                        "    vTextureCoord=(textureTransform* vec4(aTextureCoord, 0, 1) ).xy; //将顶点的纹理坐标传给片元着色器\n" +
                        "}\n";

        final String fragment_shader =
                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision mediump float;\n" +
                        "varying vec2 vTextureCoord; //接收从顶点着色器过来的参数\n" +
                        "uniform samplerExternalOES st; //纹理内容数据\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_FragColor= texture2D(st, vTextureCoord); //给此片元从纹理中采样出颜色值\n" +
                        "}\n";
        // The vertex shader passes positions through unchanged and applies the SurfaceTexture
        // matrix to texture coordinates; the fragment shader samples the external texture.
        program = createProgram(vertex_shader, fragment_shader); //创建一个渲染程序
        if (program == 0) {
            PlayerLog.e(TAG, "intialize failed, for createProgram failed.");
            return false;
        }

        GLES20.glUseProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        checkGlError("glGetAttribLocation aPosition");
        if (positionLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aPosition");
        }
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        checkGlError("glGetAttribLocation aTextureCoord");
        if (texCoordLocation == -1) {
            throw new RuntimeException("Could not get attrib location for aTextureCoord");
        }
        transformLocation = GLES20.glGetUniformLocation(program, "textureTransform");
        checkGlError("glGetUniformLocation textureTransform");
        if (texCoordLocation == -1) {
            throw new RuntimeException("Could not get uniform location for textureTransform");
        }

        // Strides are 12 bytes for three-float positions and 8 bytes for two-float texture
        // coordinates, read from the direct buffers built above.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false,
                3 * 4, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false,
                2 * 4, texCoordBuffer);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        int[] textures = new int[1];
        clearGlErrors();

        // The sampler uniform st is never set, so it keeps its default unit 0, which is the unit
        // this texture is bound on.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0); //指定要操作第一个图层
        GLES20.glGenTextures(1, textures, 0);

        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId); //绑定了一个纹理
        checkGlError("glBindTexture mTextureID");

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        //Set up texture parameters.
        //Clamp S direction to edge
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        //Clamp T direction to edge
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("glTexParameteri mTextureID");

        // The SurfaceTexture is bound to the GL context current on this thread, so updateTexImage
        // must also run here, which the render loop does.
        surfaceTexture = new SurfaceTexture(textureId); //创建SurfaceTexture
        surfaceTexture.setOnFrameAvailableListener(this);

        synchronized (surfaceLock) {
            // The Surface is handed to the listener before the loop starts, so frames written to
            // it reach onFrameAvailable.
            surface = new Surface(surfaceTexture);
            notifySurface(surface);
            surfaceLock.notifyAll();
        }

        return true;
    }

    private int textureId;

    /**
     * 给某种着色器加载脚本后编译
     */
    private int compileShader(int shaderType, String source) {
        //创建着色器（shaderType为顶点或片元着色器类型）
        int shader = GLES20.glCreateShader(shaderType);
        // Returns 0 when the shader cannot be created or fails to compile, after logging its info
        // log and deleting it.
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            //获取Shader的编译情况
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] == 0) {
                PlayerLog.e(TAG, "Could not compile shader " + shaderType + ":");
                PlayerLog.e(TAG, GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    private int bufferCount;
    private DumpListener listener;
    private PositionProvider positionProvider;
    /**
     * Volatile because startDump, stopDumping and surfaceDestroyed set these on other threads
     * while the render loop reads them.
     */
    private volatile boolean dumpRequested, running;
    private volatile boolean renderStopped;

    private void notifyFinished(List<Pair<Long, byte[]>> images) {
        if (null != listener) {
            listener.onFinished(images);
        }
    }

    private void notifySurface(Surface surface) {
        if (null != listener) {
            listener.onSurfaceReady(surface);
        }
    }

    /**
     * Called for each new frame; notifyAll wakes the render loop's wait early instead of letting
     * it sleep the full 10 ms.
     */
    @Override
    synchronized public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        notifyAll();
    }

    /**
     * Takes effect on the next drawFrame that finds a free pool buffer.
     */
    public void startDump() {
        PlayerLog.i(TAG, "call dump");
        dumpRequested = true;
    }

    @Override
    public void run() {
        // If initialization fails, the method returns before the loop and before teardown, so
        // renderStopped stays false and releaseResources never frees the pool.
        if (!initialize()) {
            return;
        }

        while (running) {
            synchronized (this) {
                try {
                    // The bounded wait makes the loop redraw about every 10 ms even without a new
                    // frame, re-showing the last latched texture.
                    wait(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!running) {
                    break;
                }

                if (frameAvailable) {
                    try {
                        // Latches the newest frame and its transform matrix; an exception here is
                        // only printed and the previous matrix is drawn again.
                        surfaceTexture.updateTexImage();
                        surfaceTexture.getTransformMatrix(textureMatrix);
                        frameAvailable = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // May return no buffer when all pool buffers are filled and not yet encoded;
                // drawing still happens and the dump is retried later.
                BlkvFileStore.Companion fr = framePool.obtainFree();
                boolean bd = drawFrame(textureMatrix, fr);
                if (fr != null && fr.getBuffer() != null) {
                    // A buffer that was not filled goes straight back to the pool.
                    if (!bd) {
                        framePool.recycle(fr);
                        continue;
                    }

                    // Records 0 when no position provider is set.
                    fr.setPosition(positionProvider != null ? positionProvider.getCurrentPosition() : 0);
                    framePool.offerFilled(fr);
                    // One encode task is posted per filled buffer, so each task finds one buffer
                    // waiting.
                    HandlerThreads.post(5, dumpRunnable);
                }
            }
        }
        // Taken under the monitor because surfaceDestroyed may already have released these; the
        // null checks skip them in that case.
        synchronized (this) {
            if (surfaceTexture != null) {
                surfaceTexture.setOnFrameAvailableListener(null);
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
        // Deleted while the EGL context is still current, before releaseEgl destroys it.
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(surfaceCallback);
        }
        releaseEgl();
        renderStopped = true;
        // Queued behind any pending dump, so the pool goes after the last frame is encoded.
        HandlerThreads.post(5, this::releaseResources);
    }

    /**
     * Must be called before the dump task runs, because dumpRunnable reads these values when it
     * builds its scaling matrix.
     */
    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    /**
     * Converts one filled pool buffer into JPEG bytes, reports them and returns the buffer to the
     * pool; it always calls onFinished, with an empty list if no filled buffer was waiting.
     */
    private Runnable dumpRunnable = new Runnable() {
        @Override
        public void run() {
            PlayerLog.i(TAG, "mWriteImageDataRunnable, run()");
            if (framePool != null) {
                BlkvFileStore.Companion fr = framePool.pollFilled();
                if (null != fr) {
                    long t1 = System.currentTimeMillis();
                    // ARGB_8888 stores four bytes per pixel in R, G, B, A order, the same layout
                    // as the GL_RGBA readback, so the buffer copies over directly.
                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bmp.copyPixelsFromBuffer(fr.getBuffer());
                    long t2 = System.currentTimeMillis();
                    Matrix matrix = new Matrix();
                    // The negative x factor combined with the 180 degree rotation cancels out
                    // horizontally and leaves a vertical flip, which turns the bottom-up
                    // glReadPixels rows upright; e.g. width 1920 with offsetX 480 gives an x
                    // factor of 0.25, so the output is 480 pixels wide.
                    matrix.postScale(0.0f - (float) offsetX / width, offsetY / (float) height);
                    matrix.postRotate(180);
                    Bitmap scaledBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    ByteArrayOutputStream fos = new ByteArrayOutputStream();
                    try {
                        // Compresses at JPEG quality 80; if compression throws, the stream may
                        // hold no bytes and an empty array is still added.
                        scaledBmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bmp.recycle();
                    scaledBmp.recycle();

                    byte[] data = fos.toByteArray();
                    if (null != data) {
                        // Pairs the image with the position recorded on the render thread at
                        // readback time.
                        pendingImages.add(new Pair<Long, byte[]>((Long) fr.getPosition(), data));
                    }
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    PlayerLog.i(TAG, "mWriteImageDataRunnable[performance]: copyPixelsFromBuffer=" + (t2 - t1) + "ms" + ", CompressFormat=" + (System.currentTimeMillis() - t2) + "ms" + ", file=" + data);
                    // Returns the buffer only after it has been fully copied into the Bitmap, so
                    // the render loop can refill it.
                    framePool.recycle(fr);
                }
            }
            notifyFinished(pendingImages);
            pendingImages.clear();
            // This has an effect only after the render loop has stopped.
            releaseResources();
        }
    };

    /**
     * Resets both flags before the thread starts so that a restart can run the loop and teardown
     * again; the thread gets maximum priority.
     */
    public void startRenderThread() {
        running = true;
        renderStopped = false;
        Thread t = new Thread(this, "VideoDumpRender");
        t.setPriority(Thread.MAX_PRIORITY);
        t.start();
    }
}
