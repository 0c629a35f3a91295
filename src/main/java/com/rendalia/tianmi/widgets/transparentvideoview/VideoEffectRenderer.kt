/*
 * Shows a video whose frames carry an alpha mask in one half and the colours in the other, using
 * OpenGL ES 2 through an external OES texture. onSurfaceCreated builds the program and the
 * texture. It wraps the texture in a SurfaceTexture and a Surface, and posts that Surface to the
 * listener. The decoder writes into that Surface, and each new frame sets frameAvailable and asks
 * the view to render. onDrawFrame then latches the frame, reads its transform matrix and draws one
 * quad over the whole viewport. onSurfaceDestroyed frees everything, so nothing is drawn again
 * until another onSurfaceCreated.
 */
package com.rendalia.tianmi.widgets.transparentvideoview

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a video whose frames hold the alpha mask in the left half and the colours in the right
 * half as one picture with transparency. The video is decoded into a Surface that this renderer
 * makes and hands out through the surface-prepared listener.
 */
class VideoEffectRenderer : SimpleGLTextureView.Renderer {

    private companion object {
        /**
         * The vertex shader passes the position through and maps the texture coordinate by the
         * SurfaceTexture matrix. The fragment shader below then halves x, so that for
         * vTextureCoord.x = 0.3 the colour comes from 0.65 and the mask from 0.15. Its output rgb
         * is already multiplied by the mask's red channel, which is also the alpha.
         */
        const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            uniform mat4 uTextureMatrix;
            varying vec2 vTextureCoord;
            void main() {
                gl_Position = aPosition;
                vTextureCoord = (uTextureMatrix * aTextureCoord).xy;
            }
        """

        /**
         * x in [0, 1] of the picture: the colour is read at the right half, the alpha at the left.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                vec4 color = texture2D(sTexture, vec2(0.5 + vTextureCoord.x * 0.5, vTextureCoord.y));
                vec4 mask = texture2D(sTexture, vec2(vTextureCoord.x * 0.5, vTextureCoord.y));
                gl_FragColor = vec4(color.rgb * mask.r, mask.r);
            }
        """

        /**
         * Four vertices of a triangle strip covering clip space from -1 to 1: bottom-left,
         * bottom-right, top-left, top-right. Each vertex is 4 floats (16 bytes), with u,v spanning
         * the whole frame before the matrix is applied.
         */
        val VERTICES = floatArrayOf(
            // x, y, u, v
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f
        )
    }

    /**
     * Read only when the runnable posted in onSurfaceCreated runs, so it must be set by then or
     * the Surface is never handed out.
     */
    private var onSurfacePrepared: ((Surface) -> Unit)? = null

    private var view: SimpleGLTextureView? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var program = 0
    private var textureId = 0
    /**
     * Overwritten by getTransformMatrix each time a new frame is latched, and passed to
     * uTextureMatrix on every draw.
     */
    private val textureMatrix = FloatArray(16)
    /**
     * glVertexAttribPointer reads a client buffer, which needs direct memory in native byte order:
     * 16 floats times 4 bytes is 64 bytes. The position is reset to 0 after put so reads start at
     * the first vertex.
     */
    private val vertices: FloatBuffer = ByteBuffer.allocateDirect(VERTICES.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(VERTICES).position(0) }

    /**
     * Written by the frame listener and cleared by the draw call, which may run on another thread;
     * volatile makes the write visible there.
     */
    @Volatile
    private var frameAvailable = false

    fun setOnSurfacePreparedListener(listener: (Surface) -> Unit) {
        onSurfacePrepared = listener
    }

    /**
     * All GL calls here need the view's GL context current on the calling thread; the texture made
     * here is the one the SurfaceTexture feeds.
     */
    override fun onSurfaceCreated(view: SimpleGLTextureView) {
        this.view = view
        program = createProgram()
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        // External textures accept only nearest or linear filtering and clamp-to-edge wrapping, so
        // these four parameters stay within what GL_TEXTURE_EXTERNAL_OES allows.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        val texture = SurfaceTexture(textureId)
        // Only marks the frame and requests a render; updateTexImage must run on the GL thread, so
        // it waits for onDrawFrame.
        texture.setOnFrameAvailableListener {
            frameAvailable = true
            view.requestRender()
        }
        surfaceTexture = texture
        val videoSurface = Surface(texture)
        surface = videoSurface
        // Posted to the view's thread, so the listener receives the Surface there rather than on
        // the GL thread.
        view.post { onSurfacePrepared?.invoke(videoSurface) }
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    /**
     * Draws nothing until onSurfaceCreated has made the SurfaceTexture. Without a new frame, the
     * last latched image is drawn again with the last matrix.
     */
    override fun onDrawFrame() {
        val texture = surfaceTexture ?: return
        if (frameAvailable) {
            frameAvailable = false
            texture.updateTexImage()
            texture.getTransformMatrix(textureMatrix)
        }
        // Clearing to (0,0,0,0) leaves every pixel the quad does not cover fully transparent.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // Attribute locations are looked up by name on each frame rather than cached.
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        // Both attributes read the same interleaved buffer with a 16-byte stride: the position
        // starts at float 0 (x,y) and the coordinate at float 2 (u,v). Each is given 2 components,
        // so the shader's vec4 gets z = 0 and w = 1.
        vertices.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(position)
        vertices.position(2)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTextureMatrix"), 1, false, textureMatrix, 0)
        // Four strip vertices make two triangles covering the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    /**
     * Releases the Surface before its SurfaceTexture, then the GL names. The zero checks skip
     * names never created, and the zeroed fields make a repeat call harmless.
     */
    override fun onSurfaceDestroyed() {
        surface?.release()
        surface = null
        surfaceTexture?.release()
        surfaceTexture = null
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
        if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        textureId = 0
        view = null
    }

    /**
     * The shaders are deleted right after linking; GL keeps them alive while they are attached to
     * the program. Compile and link status are not checked here.
     */
    private fun createProgram(): Int {
        val vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        return program
    }

    /**
     * Creates and compiles one shader of the given type and returns its name.
     */
    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }
}
