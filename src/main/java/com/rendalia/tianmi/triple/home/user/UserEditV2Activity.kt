/*
 * Shows the current user's profile-edit screen and sends each edit on to the shared
 * UserEditController. onCreate sets the layout, pads the top container from the observed window
 * insets, and subscribes to UserEditController.userInfo so that each emitted UserInfo repaints the
 * avatar, nickname and birthday. onResume asks for the user info again, so the screen reloads when
 * the user returns to it. Birthday and avatar changes go out through requestUpdate. The nickname
 * row opens a fragment over the settings container, and the album and video rows open separate
 * activities for the current user.
 */
package com.rendalia.tianmi.triple.home.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ActivityUserEditV2Binding
import com.rendalia.tianmi.main.personal.edit.UserEditController
import com.rendalia.tianmi.main.personal.edit.UserEditNicknameFragment
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.video.EditVideoActivity
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.widgets.dialog.wheelpicker.DatePickerDialog
import java.util.Calendar

class UserEditV2Activity : PureBaseActivity() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, UserEditV2Activity::class.java))
        }

    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityUserEditV2Binding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        ViewUtil.systemWindowInsetsTop.observe(this) {
            // The same half-inset goes on all four sides, so an inset of 48 gives padding of 24 on
            // each edge.
            val h = it / 2
            binding.fitsSys.setPadding(h, h, h, h)
        }

        UserEditController.userInfo.observe(this) {
            reset(it)
        }

        initialViews()
    }

    override fun onResume() {
        super.onResume()
        UserEditController.requestUserInfo()
    }

    /**
     * A null emission is ignored and the views keep their current content.
     */
    fun reset(data: UserInfo?) {
        if (data == null) {
            return
        }
        ViewUtil.loadThumbnails(binding.avatarValue, data.profilePicture, Util.dpToPx(47), transformation = ViewUtil.transformCropCircle)
        binding.nicknameValue.setText(data.nickName)
        // An empty birthdayDesc shows placeholder text instead, which displayBirthDialog later
        // fails to parse as a date.
        binding.birthdayValue.setText(if (data.birthdayDesc.isEmpty()) "保密" else data.birthdayDesc)
    }

    private fun initialViews() {
        ViewUtil.setOnClickCallback(binding.avatar) {
            displayAvatarDialog()
        }
        ViewUtil.setOnClickCallback(binding.nickname) {
            // The fragment starts from the nickname currently on screen. It is added to the back
            // stack, so Back closes it and returns to this screen.
            val fragment = UserEditNicknameFragment.newInstance(binding.nicknameValue.text.toString())
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom, R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom)
                .replace(R.id.settings, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
        ViewUtil.setOnClickCallback(binding.birthday) {
            displayBirthDialog()
        }
        ViewUtil.setOnClickCallback(binding.albumEnter) {
            NewAlbumEditActivity.start(it.context, Util.self().id, Util.self().nickName)
        }
        ViewUtil.setOnClickCallback(binding.videoEnter) {
            EditVideoActivity.start(it.context, Util.self().id, false)
        }
    }

    private fun displayBirthDialog() {
        // split always yields at least one element. Placeholder or other non-date text therefore
        // still reaches runCatching, where indexing or toInt throws and the picker keeps its
        // default selection.
        val birth = binding.birthdayValue.text.toString().split("-")
        // The upper year bound is the current year minus 18, so a picked birthday is at least 18
        // years back by year.
        val maxYear = Calendar.getInstance().get(Calendar.YEAR) - 18
        val builder = DatePickerDialog.Builder(this)
            .setYearRange(1950, maxYear)
        if (birth.isNotEmpty()) {
            runCatching {
                builder.setSelection(birth[0].toInt(), birth[1].toInt(), birth[2].toInt())
            }
        }
        builder.setOnDateSelectedListener {
            // Joins the picked year, month and day with dashes. The string is parsed to a
            // timestamp with the yyyy-MM-dd pattern and sent as the birthday update.
            val date = "${it[0]}-${it[1]}-${it[2]}"
            val birthday = TimeDateUtil.timestamp(date, "yyyy-MM-dd")
            UserEditController.requestUpdate(birthday = birthday)
        }.create().show()
    }

    private fun displayAvatarDialog() {
        AlbumUtils.show(this) { id, dialog ->
            // 2 = camera, 1 = album
            var imageType = 1
            // Any id other than the camera button counts as an album pick.
            if (id == R.id.btn_camera) imageType = 2
            AlbumUtils.init(imageType, this, true, 1080, 1080, false, dialog, object : AlbumUtils.OnSelectCallback {
                override fun uploadSuccess(url: String) {
                    // Only a successful upload changes the avatar, by passing the returned URL to
                    // the controller.
                    UserEditController.requestUpdate(avatar = url)
                }
            })
        }
    }


}
