/*
 * Keeps one "don't remind" flag per request path in the preferences group SP_TAG. show does all
 * its checks on the UI thread. Once a path is flagged it only shows a toast. Otherwise it opens
 * GlobalGirlNoMoneyActivity over the top activity, unless that screen is already open or the top
 * activity is finishing.
 */
package unnamed

import android.net.Uri
import com.rendalia.tianmi.basic.Activities
import com.rendalia.tianmi.tools.Util

/**
 * Answers the server's code 4027 (the girl's own 甜豆 balance is too low for the request): shows
 * GlobalGirlNoMoneyActivity over the top screen, once at a time. After "不再提示" was ticked for a
 * request path, that path only gets a toast.
 */
object GlobalGirlNoMoneyHelper {

    private const val SP_TAG = "girlNoMoney"

    /**
     * Only the path counts, so "/gift/send?id=3" and "/gift/send?id=4" share the key
     * "noRemind_/gift/send". A null url gives "noRemind_".
     */
    private fun keyOf(url: String?): String = "noRemind_" + (Uri.parse(url ?: "").path ?: "")

    fun isNoRemind(url: String?) = Util.spReadBoolean(keyOf(url), false, SP_TAG)

    fun setNoRemind(url: String?) {
        Util.spWrite(keyOf(url), true, SP_TAG)
    }

    fun show(url: String?) {
        Util.runOnUIThread {
            if (isNoRemind(url)) {
                Util.showToast("甜豆余额不足")
                return@runOnUIThread
            }
            // At most one tip is open at a time; another 4027 while it shows is dropped.
            if (Activities.get().contains(GlobalGirlNoMoneyActivity::class.java)) return@runOnUIThread
            val top = Activities.get().top ?: return@runOnUIThread
            // A finishing activity is skipped, and the tip is then not shown at all.
            if (top.isFinishing) return@runOnUIThread
            GlobalGirlNoMoneyActivity.start(top, url)
        }
    }
}
