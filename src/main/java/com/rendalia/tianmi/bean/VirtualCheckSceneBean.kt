/*
 * Wraps a single nullable sceneId, which VirtualCheckSceneBeanResp uses as its payload type.
 */
package com.rendalia.tianmi.bean

data class VirtualCheckSceneBean(
        val sceneId: Int?
)
