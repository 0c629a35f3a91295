/*
 * A process-wide holder. save copies the third-party login fields through set, which normalises
 * them, and the getters read them back until clear is called.
 */
package com.rendalia.tianmi.main.personal.account.login.edit

import com.rendalia.tianmi.bean.login.LoginDataBean

/**
 * Nickname, avatar and gender that a third-party (QQ / WeChat) login brought along, kept while the
 * user fills in the profile screens so they start pre-filled. Cleared once the profile is
 * submitted or the user logs out.
 */
object ThirdTempInfoHelper {

    var avatar: String? = null
        /**
         * The setters are private, so only set and clear change these values.
         */
        private set
    var nickname: String? = null
        private set

    /**
     * 1 male, 2 female; null when the third party gave none.
     */
    var gender: Int? = null
        private set

    fun save(loginInfo: LoginDataBean) {
        set(loginInfo.profilePicture, loginInfo.nickName, loginInfo.gender)
    }

    fun set(avatar: String?, nickname: String?, gender: Int?) {
        // Blank strings become null, so an empty nickname counts as none. Non-blank values are
        // kept untrimmed, so " abc" stays " abc".
        this.avatar = avatar?.takeIf { it.isNotBlank() }
        this.nickname = nickname?.takeIf { it.isNotBlank() }
        // Any other code, such as 0, becomes null.
        this.gender = gender?.takeIf { it == 1 || it == 2 }
    }

    fun getThirdTempAvatar(): String? = avatar

    fun getThirdTempNickname(): String? = nickname

    fun getThirdTempGender(): Int? = gender

    fun getThirdGender(): Int? = gender

    fun clear() {
        avatar = null
        nickname = null
        gender = null
    }
}
