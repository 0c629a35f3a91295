package com.rendalia.tianmi.bean.game

/**
 * A row of the game's weekly ranking; no caller reads its members yet.
 */
class GameWeekBean
