package com.rendalia.tianmi.main.game.egg

import com.rendalia.tianmi.main.game.GameWeekAdapter

/**
 * The smash-eggs week ranking; rows are the same as the other game week rankings.
 */
class EggGameRankAdapter : GameWeekAdapter()
