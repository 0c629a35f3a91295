/*
 * Pairs a required integer sceneId with nullable text content describing one scene.
 */
package com.rendalia.tianmi.bean

data class VirtualSceneBean(
        val sceneId: Int,
        val sceneContent: String?
)
