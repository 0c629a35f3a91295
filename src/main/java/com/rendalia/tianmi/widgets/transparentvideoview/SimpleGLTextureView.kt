/*
 * The view listens to its own SurfaceTexture. When the texture appears, a GLThread is started;
 * size changes are forwarded to it, and losing the texture stops it. The thread sets up EGL on the
 * texture, then loops: it waits on a lock until a frame is requested and not paused, calls the
 * renderer outside the lock, and swaps buffers. requestRender, resize, setPaused and finish only
 * change flags under the lock and wake the thread.
 */
package com.rendalia.tianmi.widgets.transparentvideoview

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView

/**
 * TextureView drawn with OpenGL ES 2 on its own thread, like GLSurfaceView: the renderer draws a
 * frame whenever requestRender is called. suspend() stops drawing, resume() goes on.
 */
open class SimpleGLTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    /**
     * Called on the GL thread with the GL context current.
     */
    interface Renderer {
        fun onSurfaceCreated(view: SimpleGLTextureView)

        fun onSurfaceChanged(width: Int, height: Int)

        fun onDrawFrame()

        fun onSurfaceDestroyed()
    }

    private var renderer: Renderer? = null
    private var glThread: GLThread? = null

    init {
        surfaceTextureListener = this
    }

    fun setRenderer(renderer: Renderer) {
        this.renderer = renderer
    }

    /**
     * Asks for one more frame; it is drawn on the GL thread.
     */
    fun requestRender() {
        // Ignored until the surface exists, and again after it is destroyed.
        glThread?.requestRender()
    }

    open fun suspend() {
        glThread?.setPaused(true)
    }

    open fun resume() {
        glThread?.setPaused(false)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val renderer = renderer ?: return
        // A renderer set later than this gets no thread for the current surface.
        glThread = GLThread(surface, renderer, width, height).also { it.start() }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        glThread?.resize(width, height)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Waits at most a second for the thread to release EGL; returning true lets the system
        // release the SurfaceTexture.
        glThread?.finish()
        glThread = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    private inner class GLThread(
        private val surfaceTexture: SurfaceTexture,
        private val renderer: Renderer,
        private var width: Int,
        private var height: Int
    ) : Thread("SimpleGLTextureView") {

        private val lock = Object()
        /**
         * Both start true, so the first pass calls onSurfaceChanged and draws a frame without
         * waiting for a request.
         */
        private var renderRequested = true
        private var sizeChanged = true
        private var paused = false
        private var finished = false

        private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
        private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
        private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

        fun requestRender() = synchronized(lock) {
            renderRequested = true
            lock.notifyAll()
        }

        fun resize(width: Int, height: Int) = synchronized(lock) {
            this.width = width
            this.height = height
            sizeChanged = true
            renderRequested = true
            lock.notifyAll()
        }

        fun setPaused(paused: Boolean) = synchronized(lock) {
            this.paused = paused
            // Also requests a frame, so resuming draws at once.
            renderRequested = true
            lock.notifyAll()
        }

        fun finish() {
            synchronized(lock) {
                finished = true
                lock.notifyAll()
            }
            // runCatching absorbs an interrupt that arrives while waiting.
            runCatching { join(1000) }
        }

        override fun run() {
            if (!initEgl()) {
                // Frees whatever part of EGL got created; the renderer is never called.
                releaseEgl()
                return
            }
            renderer.onSurfaceCreated(this@SimpleGLTextureView)
            while (true) {
                var resized = false
                var w: Int
                var h: Int
                synchronized(lock) {
                    // Loops to ride out spurious wakeups; while paused, only finish() ends the
                    // wait.
                    while (!finished && (paused || !renderRequested)) lock.wait()
                    if (finished) {
                        // Still runs on the GL thread with the context current, so the renderer
                        // can free its GL objects.
                        renderer.onSurfaceDestroyed()
                        releaseEgl()
                        return
                    }
                    // Several requests made before the thread wakes yield one frame.
                    renderRequested = false
                    if (sizeChanged) {
                        sizeChanged = false
                        resized = true
                    }
                    w = width
                    // Size is copied under the lock, so the renderer gets a matching pair.
                    h = height
                }
                // Drawing runs without the lock, so callers of requestRender never wait for a
                // frame.
                if (resized) renderer.onSurfaceChanged(w, h)
                renderer.onDrawFrame()
                EGL14.eglSwapBuffers(display, eglSurface)
            }
        }

        private fun initEgl(): Boolean {
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            // Writes the EGL major version into version[0] and the minor version into version[1].
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) return false
            // Asks for 8-bit RGBA, with alpha so the texture can hold transparent pixels, for
            // OpenGL ES 2.
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            // Asks for one matching config; if none is found, setup ends.
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) return false
            val config = configs[0] ?: return false
            eglContext = EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            eglSurface = EGL14.eglCreateWindowSurface(display, config, surfaceTexture, intArrayOf(EGL14.EGL_NONE), 0)
            if (eglContext == EGL14.EGL_NO_CONTEXT || eglSurface == EGL14.EGL_NO_SURFACE) {
                Log.w("SimpleGLTextureView", "egl setup failed: ${EGL14.eglGetError()}")
                return false
            }
            // Binds the context and surface to this thread, so GL calls for them work only here.
            return EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
        }

        private fun releaseEgl() {
            // Nothing was initialised, or it has already been released.
            if (display == EGL14.EGL_NO_DISPLAY) return
            // Unbinds first, so destroying the current surface and context takes effect.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, eglSurface)
            if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, eglContext)
            EGL14.eglTerminate(display)
            display = EGL14.EGL_NO_DISPLAY
        }
    }
}
