/*
 * Runs a guardian-password screen that sets a password of at least four characters in two steps,
 * then lets the user clear it by entering it again. The password is read from and written to the
 * "sp_teens_pwd" preference through Util; an empty stored value means no password. The "from_type"
 * extra picks the starting panel: 1 opens password setup, any other value opens the exit panel.
 * Setup stores the first entry in firstPwd and flips firstFlag, and the next tap compares against
 * it. While a password is stored, the back button and the back key show the exit panel instead of
 * closing.
 */
package com.rendalia.tianmi.main.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.databinding.LayoutTeensSetPwdBinding
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil

class TeensSetPwdActivity : PureBaseActivity() {

    /**
     * Set once in onCreate; 1 selects setup mode, and 0 (also the value when the extra is missing)
     * selects the exit panel.
     */
    private var fromType = 0
    /**
     * True until the first entry is accepted; after that it stays false, so every later tap is
     * treated as the confirmation step.
     */
    private var firstFlag = true

    private val binding: LayoutTeensSetPwdBinding by lazy { LayoutTeensSetPwdBinding.inflate(layoutInflater) }

    /**
     * Holds the first entry until the confirmation tap; it is never reset, so a mismatch is
     * retried against the same value.
     */
    private var firstPwd: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fromType = intent.getIntExtra(FROME_TYPE, 0)
        initialViews()
    }

    private fun initialViews() {
        binding.apply {
            txtTeensSetPwdConfirm.visibility = View.INVISIBLE

            if (fromType == 1) {
                if (firstFlag)
                    txtTeensSetPwdTitle.text = "设置监护密码"
            } else {
                txtTeensSetPwdConfirm.visibility = View.VISIBLE
                txtTeensSetPwdConfirm.text = "请输入监护密码"
                txtTeensSetPwdTitle.text = "退出青少年模式"
                setTextSureColor()
                conTeensInput.visibility = View.GONE
                conTeensExit.visibility = View.VISIBLE
            }

            // With a password stored, leaving is refused and the exit panel is shown, so the user
            // must enter the password to get out.
            ViewUtil.setOnClickCallback(imgTeensSetPwdBack) {
                val spTeensPwdString = Util.spReadString("sp_teens_pwd")
                if (!TextUtils.isEmpty(spTeensPwdString)) {
                    conTeensInput.visibility = View.GONE
                    conTeensExit.visibility = View.VISIBLE
                    Util.showToast("请输入监护密码退出！")
                    return@setOnClickCallback
                }
                finish()
            }

            ViewUtil.setOnClickCallback(vTeensExitConfirm) {
                conTeensInput.visibility = View.VISIBLE
                conTeensExit.visibility = View.GONE
            }

            ViewUtil.setOnClickCallback(txtTeensSetPwdNext) {
                // Rejects empty or short input before any preference access; for example "123"
                // shows a toast and nothing else changes.
                if (TextUtils.isEmpty(icv.inputContent) || icv.inputContent.length < 4) {
                    Util.showToast("请输入")
                    return@setOnClickCallback
                }
                val spTeensPwdString = Util.spReadString("sp_teens_pwd")
                // With no stored password this is the two-step setup; otherwise the entry is
                // checked against the stored password to clear it.
                if (TextUtils.isEmpty(spTeensPwdString)) {
                    if (firstFlag) {
                        firstPwd = icv.inputContent
                        txtTeensSetPwdTitle.text = "请确认监护密码"
                        firstFlag = false
                        // The input is cleared so the confirmation starts from an empty field.
                        icv.clearInputContent()
                        txtTeensSetPwdConfirm.visibility = View.VISIBLE
                        setTextSureColor()
                        return@setOnClickCallback
                    }
                    if (icv.inputContent == firstPwd) {
                        //保存密码
                        Util.spWrite("sp_teens_pwd", icv.inputContent)
                        icv.clearInputContent()
                        setTextSureColor()
                        txtTeensSetPwdConfirm.text = "请输入监护密码"
                        binding.txtTeensSetPwdTitle.text = "退出青少年模式"
                        conTeensInput.visibility = View.GONE
                        conTeensExit.visibility = View.VISIBLE
                        ViewUtil.closeKeyBoard(this@TeensSetPwdActivity)
                    } else {
                        // The input is not cleared on a mismatch, and firstFlag stays false.
                        Util.showToast("确认密码错误，请重新输入！")
                    }
                } else {
                    if (icv.inputContent == Util.spReadString("sp_teens_pwd")) {
                        // Overwrites the stored value with an empty string, so the isEmpty checks
                        // elsewhere see no password and back closes normally again.
                        Util.spWrite("sp_teens_pwd", "")
                        finish()
                    } else {
                        Util.showToast("确认密码错误，请重新输入！")
                    }
                }

            }

        }
    }

    /**
     * Gives the Next button its active style; it is called when the confirm step or the exit panel
     * appears.
     */
    private fun setTextSureColor() {
        binding.txtTeensSetPwdNext.background = getDrawable(R.drawable.shape_ff5475_24)
        binding.txtTeensSetPwdNext.setTextColor(Color.WHITE)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true to consume the back key while a password is stored. Otherwise it finishes
        // and returns false without calling super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val spTeensPwdString = Util.spReadString("sp_teens_pwd")
            if (!TextUtils.isEmpty(spTeensPwdString)) {
                binding.conTeensInput.visibility = View.GONE
                binding.conTeensExit.visibility = View.VISIBLE
                Util.showToast("请输入监护密码退出！")
                return true
            }
            finish()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Left empty, so the default back handling never closes the screen, and closing on back goes
     * only through onKeyDown.
     */
    override fun onBackPressed() {
    }

    companion object {
        private const val FROME_TYPE = "from_type"


        /**
         * A null context does nothing; type is passed as "from_type" and read in onCreate.
         */
        fun start(context: Context?, type: Int) {
            context?.let {
                Intent(context, TeensSetPwdActivity::class.java).apply {
                    putExtra(FROME_TYPE, type)
                    context.startActivity(this)
                }
            }
        }
    }
}
