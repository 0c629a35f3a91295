package com.rendalia.tianmi.bean.game

/**
 * A past draw of game/openPrizeHistory; no caller reads its members yet.
 */
class OpenHistoryBean
