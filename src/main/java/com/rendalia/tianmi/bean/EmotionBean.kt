/*
 * Pairs a name with a Unicode code point and, by default, derives the code point's text.
 */
package com.rendalia.tianmi.bean

class EmotionBean(val emotionInt: Int, val emotionName: String, val emotionString: String = String(Character.toChars(emotionInt)))
