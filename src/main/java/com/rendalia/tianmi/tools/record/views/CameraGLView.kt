package com.rendalia.tianmi.tools.record.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.AttributeSet
import com.rendalia.tianmi.tools.record.encoder.MediaVideoEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.opengles.GL10

/**
 * Camera preview drawn with OpenGL, filling the view (cropped, mirrored for the front camera).
 * While a video encoder is set, every frame is also drawn into the encoder's input surface.
 * Camera 1 is the front camera, 0 the back one.
 */
@Suppress("DEPRECATION")
class CameraGLView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : GLSurfaceView(context, attrs) {

    /**
     * Whether the device has both a front and a back camera to switch between.
     */
    val isFrontAndBackCamEnabled: Boolean = Camera.getNumberOfCameras() > 1

    private val renderer = CameraRenderer()
    private var cameraId = if (isFrontAndBackCamEnabled) 1 else 0
    private var camera: Camera? = null
    private var videoWidth = 1280
    private var videoHeight = 720

    init {
        setEGLContextClientVersion(2)
        setRenderer(renderer)
        renderMode = RENDERMODE_WHEN_DIRTY
    }

    /**
     * Preview size asked of the camera (landscape, e.g. 1280 x 720).
     */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = maxOf(width, height)
        videoHeight = minOf(width, height)
    }

    fun setVideoEncoder(encoder: MediaVideoEncoder?) {
        queueEvent { renderer.setEncoder(encoder) }
    }

    /**
     * Switches to camera cameraId.
     */
    fun resetPreview(cameraId: Int) {
        this.cameraId = cameraId
        queueEvent { renderer.startPreview() }
    }

    override fun onPause() {
        queueEvent {
            renderer.setEncoder(null)
            stopPreview()
        }
        super.onPause()
    }

    private fun stopPreview() {
        camera?.let {
            runCatching { it.stopPreview() }
            it.release()
        }
        camera = null
    }

    private inner class CameraRenderer : Renderer {

        private val vertexShader = """
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            uniform mat4 uMvpMatrix;
            uniform mat4 uTexMatrix;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = uMvpMatrix * aPosition;
                vTextureCoord = (uTexMatrix * aTextureCoord).xy;
            }
        """

        private val fragmentShader = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                gl_FragColor = texture2D(sTexture, vTextureCoord);
            }
        """

        private val vertices: FloatBuffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f)).position(0)
        }
        private val texMatrix = FloatArray(16)
        private val mvpMatrix = FloatArray(16)
        private var program = 0
        private var textureId = 0
        private var surfaceTexture: SurfaceTexture? = null
        private var viewWidth = 0
        private var viewHeight = 0

        private var encoder: MediaVideoEncoder? = null
        private var encoderSurface: EGLSurface = EGL14.EGL_NO_SURFACE

        @Volatile
        private var frameAvailable = false

        override fun onSurfaceCreated(gl: GL10?, config: javax.microedition.khronos.egl.EGLConfig?) {
            program = createProgram()
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            surfaceTexture?.release()
            surfaceTexture = SurfaceTexture(textureId).apply {
                setOnFrameAvailableListener {
                    frameAvailable = true
                    requestRender()
                }
            }
            Matrix.setIdentityM(texMatrix, 0)
        }

        override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
            viewWidth = width
            viewHeight = height
            GLES20.glViewport(0, 0, width, height)
            startPreview()
        }

        fun startPreview() {
            stopPreview()
            val texture = surfaceTexture ?: return
            val opened = runCatching { Camera.open(cameraId) }.getOrNull() ?: return
            val parameters = opened.parameters
            parameters.supportedPreviewSizes
                ?.minByOrNull { Math.abs(it.width - videoWidth) + Math.abs(it.height - videoHeight) }
                ?.let { parameters.setPreviewSize(it.width, it.height) }
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO in parameters.supportedFocusModes.orEmpty()) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            runCatching { opened.parameters = parameters }
            opened.setPreviewTexture(texture)
            opened.startPreview()
            camera = opened
            updateMvp(opened.parameters.previewSize)
        }

        /**
         * Portrait view of the landscape camera frame: rotated, scaled to fill, mirrored for the
         * front camera.
         */
        private fun updateMvp(size: Camera.Size?) {
            Matrix.setIdentityM(mvpMatrix, 0)
            if (size == null || viewWidth == 0 || viewHeight == 0) return
            val frameWidth = size.height.toFloat()
            val frameHeight = size.width.toFloat()
            val scale = maxOf(viewWidth / frameWidth, viewHeight / frameHeight)
            Matrix.scaleM(mvpMatrix, 0, frameWidth * scale / viewWidth, frameHeight * scale / viewHeight, 1f)
            if (cameraId == 1) Matrix.scaleM(mvpMatrix, 0, -1f, 1f, 1f)
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(cameraId, info)
            Matrix.rotateM(mvpMatrix, 0, -info.orientation.toFloat(), 0f, 0f, 1f)
        }

        fun setEncoder(encoder: MediaVideoEncoder?) {
            if (encoderSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(EGL14.eglGetCurrentDisplay(), encoderSurface)
                encoderSurface = EGL14.EGL_NO_SURFACE
            }
            this.encoder = encoder
            val surface = encoder?.inputSurface ?: return
            val display = EGL14.eglGetCurrentDisplay()
            val config = recordableConfig() ?: return
            encoderSurface = EGL14.eglCreateWindowSurface(display, config, surface, intArrayOf(EGL14.EGL_NONE), 0)
        }

        /**
         * The config of the current context, for a surface the same context can draw into.
         */
        private fun recordableConfig(): EGLConfig? {
            val display = EGL14.eglGetCurrentDisplay()
            val id = IntArray(1)
            EGL14.eglQueryContext(display, EGL14.eglGetCurrentContext(), EGL14.EGL_CONFIG_ID, id, 0)
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            EGL14.eglChooseConfig(display, intArrayOf(EGL14.EGL_CONFIG_ID, id[0], EGL14.EGL_NONE), 0, configs, 0, 1, count, 0)
            return if (count[0] > 0) configs[0] else null
        }

        override fun onDrawFrame(gl: GL10?) {
            val texture = surfaceTexture ?: return
            if (frameAvailable) {
                frameAvailable = false
                texture.updateTexImage()
                texture.getTransformMatrix(texMatrix)
            }
            draw()
            val target = encoderSurface
            val currentEncoder = encoder
            if (target != EGL14.EGL_NO_SURFACE && currentEncoder != null) {
                val display = EGL14.eglGetCurrentDisplay()
                val context = EGL14.eglGetCurrentContext()
                val draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
                val read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
                if (EGL14.eglMakeCurrent(display, target, target, context)) {
                    val size = IntArray(2)
                    EGL14.eglQuerySurface(display, target, EGL14.EGL_WIDTH, size, 0)
                    EGL14.eglQuerySurface(display, target, EGL14.EGL_HEIGHT, size, 1)
                    GLES20.glViewport(0, 0, size[0], size[1])
                    draw()
                    GLES20.glViewport(0, 0, viewWidth, viewHeight)
                    EGLExt.eglPresentationTimeANDROID(display, target, texture.timestamp)
                    EGL14.eglSwapBuffers(display, target)
                    EGL14.eglMakeCurrent(display, draw, read, context)
                    currentEncoder.frameAvailableSoon()
                }
            }
        }

        private fun draw() {
            GLES20.glClearColor(0f, 0f, 0f, 1f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
            GLES20.glUseProgram(program)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            val position = GLES20.glGetAttribLocation(program, "aPosition")
            val coord = GLES20.glGetAttribLocation(program, "aTextureCoord")
            vertices.position(0)
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(position)
            vertices.position(2)
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, vertices)
            GLES20.glEnableVertexAttribArray(coord)
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvpMatrix"), 1, false, mvpMatrix, 0)
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        private fun createProgram(): Int {
            fun shader(type: Int, source: String) = GLES20.glCreateShader(type).also {
                GLES20.glShaderSource(it, source)
                GLES20.glCompileShader(it)
            }
            val vertex = shader(GLES20.GL_VERTEX_SHADER, vertexShader)
            val fragment = shader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
            return GLES20.glCreateProgram().also {
                GLES20.glAttachShader(it, vertex)
                GLES20.glAttachShader(it, fragment)
                GLES20.glLinkProgram(it)
                GLES20.glDeleteShader(vertex)
                GLES20.glDeleteShader(fragment)
            }
        }
    }
}
