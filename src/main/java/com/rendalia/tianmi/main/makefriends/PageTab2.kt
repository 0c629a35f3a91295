/*
 * Each getter asks AppConfigs on every read, so a changed config is picked up without any caching
 * here.
 */
package com.rendalia.tianmi.main.makefriends

import com.rendalia.tianmi.tools.AppConfigs

/**
 * Tab keys of the make-friends page joined by "_" (e.g. "recommend_face"), from the server
 * config: the first for boys, the second for girls.
 */
val MalePageTab2: String
    get() = AppConfigs.get().getMalePageTab()

val FemalePageTab2: String
    get() = AppConfigs.get().getFemalePageTab()
