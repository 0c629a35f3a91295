/*
 * On first use, loads four asset sounds into a SoundPool limited to ten streams and keeps each
 * load id under its SoundName. play then plays one sound once, at full volume and normal rate.
 */
package com.rendalia.tianmi.tools

import android.media.SoundPool
import com.rendalia.tianmi.basic.App

object SoundPoolUtil {
    enum class SoundName {
        BO, DO_DA, EGG, DRIFT_BOTTLE
    }
    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(10).build()
    private val ids = hashMapOf<SoundName, Int>()

    init {
        ids[SoundName.BO] = soundPool.load(App.getInstance().assets.openFd("bo.mp3"), 1)
        ids[SoundName.DO_DA] = soundPool.load(App.getInstance().assets.openFd("Doda.ogg"), 1)
        ids[SoundName.EGG] = soundPool.load(App.getInstance().assets.openFd("egg.ogg"), 1)
        ids[SoundName.DRIFT_BOTTLE] = soundPool.load(App.getInstance().assets.openFd("drift_bottle.mp3"), 1)

    }

    fun play(soundName: SoundName) {
        // SoundPool loads asynchronously, so a call made before loading ends may play nothing.
        soundPool.play(ids[soundName]!!, 1f, 1f, 1, 0, 1f)
    }
}
