/*
 * Lets the signed-in user view and edit their profile: each row opens a wheel picker, region
 * picker, fragment, image picker or labels screen, and every confirmed choice goes to
 * UserEditController.requestUpdate. Profile data flows the other way through the
 * UserEditController.userInfo LiveData, which onCreate observes and hands to reset to repaint
 * every row; onResume asks for a fresh copy each time the screen returns. Most pickers find their
 * starting item by looking up the row's current text in their own option list, so the text reset
 * writes, including unit suffixes and placeholder strings, must match those option strings
 * exactly. Hobby and label rows keep a JSON list of ids as their tag, written by reset and passed
 * on to UserEditLabelsActivity when clicked.
 */
package com.rendalia.tianmi.main.personal.edit

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.PermissionUtil
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.UserHobbyInfo
import com.rendalia.tianmi.bean.UserLabelInfo
import com.rendalia.tianmi.bean.personal.UserInfo
import com.rendalia.tianmi.databinding.ActivityUserEditInfoBinding
import com.rendalia.tianmi.main.personal.account.AppUserController
import com.rendalia.tianmi.main.personal.others.AlbumUtils
import com.rendalia.tianmi.tools.TimeDateUtil
import com.rendalia.tianmi.tools.Util
import com.rendalia.tianmi.tools.ViewUtil
import com.rendalia.tianmi.tools.ViewUtil.Companion.loadThumbnails
import com.rendalia.tianmi.tools.ViewUtil.Companion.setOnClickCallback
import com.rendalia.tianmi.triple.home.user.UserEditV2Activity
import com.rendalia.tianmi.widgets.dialog.AlertDialog
import com.rendalia.tianmi.widgets.dialog.SheetDialog
import com.rendalia.tianmi.widgets.dialog.wheelpicker.DataPickerDialog
import com.rendalia.tianmi.widgets.dialog.wheelpicker.DatePickerDialog
import com.rendalia.tianmi.widgets.dialog.wheelpicker.RegionPickerDialog

/**
 * Hosts the profile edit screen; the nickname and signature editors are fragments placed into the
 * R.id.settings container over it.
 */
class UserEditActivity : PureBaseActivity() {
    private val binding by lazy {
        ActivityUserEditInfoBinding.inflate(layoutInflater)
    }
    /**
     * Video cover row views; onCreate shows them only when Util.self().gender is 2 and hides them
     * otherwise.
     */
    private val videoCoverStatusViews by lazy {
        arrayOf(binding.videoCover, binding.videoCoverText, binding.videoCoverValue)
    }
    /**
     * Voice card views, shown or hidden together by gender in onCreate; reset later sets the
     * delete button's visibility again from the loaded data.
     */
    private val voicePartViews by lazy {
        arrayOf(binding.voiceFilePlay, binding.voiceFilePlayText, binding.voiceFilePlayValue, binding.voiceFilePlayDelete)
    }
    /**
     * Appended to height and weight both in reset and in the picker option strings, so a shown
     * value such as "170cm" can be found in the list, and its length is cut off again before the
     * number is sent.
     */
    private val unitHeight = "cm"
    private val unitWeight = "kg"

    /**
     * Single-image picker; a null or unresolvable uri yields no path and no
     * update is requested.
     */
    private val pickVisualMedia by lazy {
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            Util.toPath(uri, this)?.let { UserEditController.requestUpdate(it) }
        }
    }

    companion object {
        /**
         * Chooses the screen to open: UserEditV2Activity when AppUserController.isVoiceType() is
         * true, this activity otherwise.
         */
        fun start(context: Context) {
            if (AppUserController.isVoiceType()) {
                context.startActivity(Intent(context, UserEditV2Activity::class.java))
            } else {
                context.startActivity(Intent(context, UserEditActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // touch the lazy launcher so it is registered before the activity is started
        pickVisualMedia.toString()
        // Uses half the top system inset as padding on all four sides of fitsSys, e.g. an inset of
        // 48 gives 24 on every side.
        ViewUtil.systemWindowInsetsTop.observe(this) {
            binding.fitsSys.setPadding(it / 2, it / 2, it / 2, it / 2)
        }
        initialViews()
        // Uses the gender of Util.self() as it is when the activity is created; it is not
        // re-checked when new profile data arrives.
        voicePartViews.forEach {
            it.visibility = if(Util.self().gender == 2) View.VISIBLE else View.GONE
        }
        videoCoverStatusViews.forEach {
            it.visibility = if(Util.self().gender == 2) View.VISIBLE else View.GONE
        }
        // LiveData delivers values only once the activity is started, so the init calls below run
        // before the first reset fills these rows.
        UserEditController.userInfo.observe(this) {
            reset(it)
        }
        // Gives each label row its hint text and icon; reset later fills in the chosen names and
        // the id tag.
        binding.tag.init("请选择适合自己的标签吧~", R.mipmap.user_edit_tag)
        binding.sport.init("我喜欢的运动", R.mipmap.user_edit_sport)
        binding.food.init("我喜欢的美食", R.mipmap.user_edit_food)
        binding.music.init("我喜欢的音乐", R.mipmap.user_edit_music)
        binding.book.init("我喜欢的书籍", R.mipmap.user_edit_book)
        binding.travel.init("我的旅行足迹", R.mipmap.user_edit_travel)
        binding.movie.init("我喜欢的影视剧", R.mipmap.user_edit_movie)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in UserEditLabelsActivity or other screens are
        // loaded again and pushed through the userInfo observer into reset.
        UserEditController.requestUserInfo()
        // Asks the video cover view to refresh its status each time the screen comes back.
        binding.videoCoverValue.requestStatus()
    }

    private fun initialViews() {
        // Asks for confirmation first; only the positive button calls requestDeleteVoiceFile,
        // passing this activity, and the negative button just closes the dialog.
        binding.voiceFilePlayDelete.setOnClickCallback {
            it.context.let { context ->
                AlertDialog.Builder(context)
                    .setMessage("确定删除声音卡片内容吗")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("删除") { dialog, which ->
                        UserEditController.requestDeleteVoiceFile(this)
                    }
                    .create()
                    .show()
            }
        }
        binding.avatar.setOnClickCallback {
            displayAvatarDialog()
        }
        binding.nickname.setOnClickCallback {
            // Puts the nickname editor into the settings container with the current nickname text;
            // addToBackStack lets Back remove it, and commitAllowingStateLoss does not throw if
            // the state has already been saved.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom, R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom)
                .replace(R.id.settings, UserEditNicknameFragment.newInstance(binding.nicknameValue.text.toString()))
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
        binding.birthday.setOnClickCallback {
            displayBirthDialog()
        }
        binding.height.setOnClickCallback {
            displayHeightDialog()
        }
        binding.weight.setOnClickCallback {
            displayWeightDialog()
        }
        binding.job.setOnClickCallback {
            displayJobDialog()
        }
        binding.attractivePart.setOnClickCallback {
            displayAttractivePartDialog()
        }
        binding.moodState.setOnClickCallback {
            displayMoodStateDialog()
        }
        binding.marriageBefore.setOnClickCallback {
            displayMarriageBeforeDialog()
        }
        binding.acceptAppointment.setOnClickCallback {
            displayAcceptAppointDialog()
        }
        binding.homeTown.setOnClickCallback {
            displayHometownDialog()
        }
        binding.monthSalary.setOnClickCallback {
            displayMonthSalaryDialog()
        }
        binding.hasHouse.setOnClickCallback {
            displayHasHouseDialog()
        }
        binding.hasCar.setOnClickCallback {
            displayHasCarDialog()
        }
        binding.albumEnter.setOnClickCallback {
            StartAlbumEditClick(it)
        }
        binding.videoEnter.setOnClickCallback {
            StartVideoEditClick(it)
        }
        // Same fragment flow as the nickname row, seeded with the displayed signature text, which
        // may be the default text reset writes when no signature is set.
        binding.sign.setOnClickCallback {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom, R.anim.anims_slide_in_bottom, R.anim.anims_slide_out_bottom)
                .replace(R.id.settings, UserEditSignFragment.newInstance(binding.signValue.text.toString()))
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
        // The tag holds the JSON id list that reset stored; until reset has stored a String the
        // click does nothing. The same pattern repeats for each hobby row below, each with its own
        // page type.
        binding.tag.setOnClickCallback {
            binding.tag.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_SPECIAL, tag)
                }
            }
        }
        binding.sport.setOnClickCallback {
            binding.sport.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_SPORT, tag)
                }
            }
        }
        binding.food.setOnClickCallback {
            binding.food.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_FOOD, tag)
                }
            }
        }
        binding.music.setOnClickCallback {
            binding.music.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_MUSIC, tag)
                }
            }
        }
        binding.book.setOnClickCallback {
            binding.book.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_BOOK, tag)
                }
            }
        }
        binding.travel.setOnClickCallback {
            binding.travel.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_TRAVEL, tag)
                }
            }
        }
        binding.movie.setOnClickCallback {
            binding.movie.getTag().let { tag ->
                if (tag is String) {
                    UserEditLabelsActivity.launch(it.context, UserEditLabelsActivity.PAGE_TYPE_MOVIE, tag)
                }
            }
        }
    }

    /**
     * Repaints every row from one UserInfo. A null value leaves the screen unchanged, and empty
     * fields show the 保密 placeholder, which the pickers then fail to find in their lists and so
     * fall back to their default item.
     */
    fun reset(data: UserInfo?) {
        if (data == null) {
            return
        }
        binding.voiceFilePlayValue.set(data)
        // The delete button shows only when gender is 2, a voice signature exists and
        // voiceSignatureStatus is not 1. Other cases hide it, even though onCreate may have shown
        // it.
        binding.voiceFilePlayDelete.visibility = if (Util.self().gender == 2 && !data.voiceSignature.isNullOrEmpty() && data.voiceSignatureStatus != 1) View.VISIBLE else View.GONE
        binding.avatarValue.loadThumbnails(data.profilePicture, Util.dpToPx(47), transformation = ViewUtil.transformCropCircle)
        binding.nicknameValue.text = data.nickName
        // displayBirthDialog reads this text back and splits it on "-", so a value such as
        // 1995-06-01 preselects that date in the picker.
        binding.birthdayValue.text = if (data.birthdayDesc.isEmpty()) "保密" else data.birthdayDesc
        // A null or zero height shows the placeholder; otherwise, e.g. 170, it shows "170cm",
        // which displayHeightDialog finds at index 80.
        binding.heightValue.text = if (Util.isNullOrZero(data.height)) "保密" else "${data.height}$unitHeight"
        binding.weightValue.text = if (Util.isNullOrZero(data.weight)) "保密" else "${data.weight}$unitWeight"
        binding.jobValue.text = if (data.job.isNullOrEmpty()) "保密" else data.job
        binding.signValue.text = if (data.memberDescribe.isNullOrEmpty()) "TA还没有设置签名" else data.memberDescribe
        binding.homeTownValue.text = if (data.homeTown.isNullOrEmpty()) "保密" else data.homeTown
        binding.attractivePartValue.text = if (data.attractivePart.isNullOrEmpty()) "保密" else data.attractivePart
        binding.moodStateValue.text = if (data.moodState.isNullOrEmpty()) "保密" else data.moodState
        binding.marriageBeforeValue.text = if (data.marriageBefore.isNullOrEmpty()) "保密" else data.marriageBefore
        binding.acceptAppointmentValue.text = if (data.acceptAppointment.isNullOrEmpty()) "保密" else data.acceptAppointment
        binding.monthSalaryValue.text = if (data.monthSalary.isNullOrEmpty()) "保密" else data.monthSalary
        binding.hasHouseValue.text = if (data.hasHouse.isNullOrEmpty()) "保密" else data.hasHouse
        binding.hasCarValue.text = if (data.hasCar.isNullOrEmpty()) "保密" else data.hasCar
        // Takes the hobby group whose hobbyType equals the sport page type, or nothing if there is
        // no such group. The row shows the names, and its tag stores the ids as JSON for the click
        // handler. The same steps repeat for each hobby type below.
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_SPORT }?.hobbyList ?: emptyList())
            binding.sport.set(list.map { it.name })
            binding.sport.setTag(Util.toJson(list.map { it.id }))
        }
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_FOOD }?.hobbyList ?: emptyList())
            binding.food.set(list.map { it.name })
            binding.food.setTag(Util.toJson(list.map { it.id }))
        }
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_MUSIC }?.hobbyList ?: emptyList())
            binding.music.set(list.map { it.name })
            binding.music.setTag(Util.toJson(list.map { it.id }))
        }
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_BOOK }?.hobbyList ?: emptyList())
            binding.book.set(list.map { it.name })
            binding.book.setTag(Util.toJson(list.map { it.id }))
        }
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_TRAVEL }?.hobbyList ?: emptyList())
            binding.travel.set(list.map { it.name })
            binding.travel.setTag(Util.toJson(list.map { it.id }))
        }
        mutableListOf<UserHobbyInfo>().let { list ->
            list.addAll(data.hobbyList?.find { it.hobbyType == UserEditLabelsActivity.PAGE_TYPE_MOVIE }?.hobbyList ?: emptyList())
            binding.movie.set(list.map { it.name })
            binding.movie.setTag(Util.toJson(list.map { it.id }))
        }
        // Labels come straight from data.labels rather than a hobby group, but they are shown and
        // tagged the same way, using labelName and id.
        mutableListOf<UserLabelInfo>().let { tags ->
            tags.addAll(data.labels ?: emptyList())
            binding.tag.set(tags.map { it.labelName })
            binding.tag.setTag(Util.toJson(tags.map { it.id }))
        }
    }

    private fun displayBirthDialog() {
        // Expects year-month-day text. The placeholder text has no "-", so split gives a single
        // part, and reading split[1] throws; the catch then leaves the picker at its default date.
        val split = binding.birthdayValue.text.toString().split("-")
        // The picker only offers years 1950 to 2002.
        val builder = DatePickerDialog.Builder(this)
            .setYearRange(1950, 2002)
        if (split.isNotEmpty()) {
            try {
                builder.setSelection(split[0].toInt(), split[1].toInt(), split[2].toInt())
            } catch (e: Throwable) {
                // text is not a date, keep the default selection
            }
        }
        // Joins the picked parts as year-month-day and turns them into a timestamp with the
        // yyyy-MM-dd pattern; that timestamp, not the text, is sent as birthday.
        builder.setOnDateSelectedListener { date ->
            TimeDateUtil.timestamp("${date[0]}-${date[1]}-${date[2]}", "yyyy-MM-dd").let {
                UserEditController.requestUpdate(birthday = it)
            }
        }.create().show()
    }

    private fun displayHeightDialog() {
        // Builds 141 options from 90cm to 230cm; item i is i + 90, so "170cm" sits at index 80.
        val data = mutableListOf<String>()
        for (item in 0..140) {
            data.add("${item + 90}$unitHeight")
        }
        data.indexOf(binding.heightValue.text.toString()).let {
            // When the shown text is not in the list, as with the placeholder, the picker starts
            // at index 85 (175cm) if gender is 1, or at index 75 (165cm) otherwise.
            val initOption = if (it < 0) {
                if (Util.self().gender == 1) 85 else 75
            } else it
            DataPickerDialog.Builder(this).setData(data).setInitSelection(initOption).setOnDataSelectedListener{
                // Cuts the unit off the picked string, e.g. "175cm" has length 5, minus 2 gives
                // "175", which is sent as the height.
                it.substring(0, it.length - unitHeight.length).let { height ->
                    UserEditController.requestUpdate(height = height)
                }
            }.create().show()
        }
    }

    private fun displayWeightDialog() {
        // Builds 121 options from 30kg to 150kg, so item i is i + 30.
        val data = mutableListOf<String>()
        for (item in 0..120) {
            data.add("${item + 30}$unitWeight")
        }
        data.indexOf(binding.weightValue.text.toString()).let {
            // Falls back to index 35 (65kg) if gender is 1, or to index 20 (50kg) otherwise, when
            // the shown weight is not in the list.
            val initOption = if (it < 0) {
                if (Util.self().gender == 1) 35 else 20
            } else it
            DataPickerDialog.Builder(this).setData(data).setInitSelection(initOption).setOnDataSelectedListener {
                // Cuts the unit off in the same way, e.g. "65kg" becomes "65".
                it.substring(0, it.length - unitWeight.length).let { weight ->
                    UserEditController.requestUpdate(weight = weight)
                }
            }.create().show()
        }
    }

    private fun displayJobDialog() {
        // Offers one of two job lists, picked by gender; both end with the same entry, which is
        // the default.
        val data = if (Util.self().gender == 1) mutableListOf(
            "销售",
            "贸易",
            "运输物流",
            "私营企业主",
            "金融",
            "建筑",
            "医疗",
            "传媒",
            "法律",
            "互联网",
            "自由职业"
        ) else mutableListOf(
            "模特",
            "老师",
            "医生",
            "护士",
            "导购员",
            "美甲师",
            "文员",
            "业务员",
            "普工",
            "销售",
            "美容师",
            "服务员",
            "自由职业"
        )
        binding.jobValue.let {
            // An unknown or placeholder job starts the picker at the last entry.
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) data.size - 1 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(job = it)
            }.create().show()
        }
    }

    private fun displayHometownDialog() {
        // Hometown text is stored as "region-region". With the placeholder, split gives one part,
        // so no starting selection is set.
        val split = binding.homeTownValue.text.toString().split("-")
        val builder = RegionPickerDialog.Builder(this)
        if (split.size > 1) {
            builder.setSelectCityArea(arrayOf(split[0], split[1]))
        }
        // Picking the placeholder region sends it on its own. Any other pick is sent as its first
        // two parts joined by "-", the same form that the split above reads back.
        builder.setOnRegionSelectedListener { regions ->
            if (regions[0] == "保密") {
                UserEditController.requestUpdate(homeTown = "保密")
            } else {
                UserEditController.requestUpdate(homeTown = "${regions[0]}-${regions[1]}")
            }
        }.create().show()
    }

    private fun displayMonthSalaryDialog() {
        // Salary ranges in ascending order. When the shown text matches none of them, the picker
        // starts at the last one.
        val data = mutableListOf(
            "3千以下",
            "3~5千",
            "5千~1万",
            "1万~2万",
            "2万以上"
        )
        binding.monthSalaryValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) data.size - 1 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(monthSalary = it)
            }.create().show()
        }
    }

    /**
     * Two options; an unmatched value starts at the last one, and the same holds for the car
     * picker below.
     */
    private fun displayHasHouseDialog() {
        val data = mutableListOf(
            "已购房",
            "租房"
        )
        binding.hasHouseValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) data.size - 1 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(hasHouse = it)
            }.create().show()
        }
    }

    private fun displayHasCarDialog() {
        val data = mutableListOf(
            "已购车",
            "未购车"
        )
        binding.hasCarValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) data.size - 1 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(hasCar = it)
            }.create().show()
        }
    }

    /**
     * Unlike the pickers above, this one and the mood, marriage and appointment pickers start at
     * the first entry when the shown text is not found.
     */
    private fun displayAttractivePartDialog() {
        val data = mutableListOf(
            "笑容",
            "眼睛",
            "头发",
            "鼻子",
            "嘴唇",
            "牙齿",
            "颈部",
            "耳朵",
            "手",
            "胳膊",
            "胸部",
            "腰部",
            "臀部",
            "腿部",
            "脚"
        )
        binding.attractivePartValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) 0 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(attractivePart = it)
            }.create().show()
        }
    }

    private fun displayMoodStateDialog() {
        val data = mutableListOf(
            "单身",
            "恋爱中",
            "已婚",
            "离异"
        )
        binding.moodStateValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) 0 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(moodState = it)
            }.create().show()
        }
    }

    private fun displayMarriageBeforeDialog() {
        val data = mutableListOf(
            "看情况",
            "接受",
            "不接受"
        )
        binding.marriageBeforeValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) 0 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(marriageBefore = it)
            }.create().show()
        }
    }

    /**
     * Same options as the marriage picker but a separate field, sent as acceptAppointment.
     */
    private fun displayAcceptAppointDialog() {
        val data = mutableListOf(
            "看情况",
            "接受",
            "不接受"
        )
        binding.acceptAppointmentValue.let {
            val idx = data.indexOf(it.text.toString()).let { idx ->
                if (idx < 0) 0 else idx
            }
            DataPickerDialog.Builder(this).setData(data).setInitSelection(idx).setOnDataSelectedListener {
                UserEditController.requestUpdate(acceptAppointment = it)
            }.create().show()
        }
    }

    /**
     * Opens the camera only after the CAMERA permission is granted; a denial does nothing. Mode 2
     * is the same value displayAvatarDialog passes for the camera button, and only the first
     * returned path is sent.
     */
    private fun takeCamera() {
        PermissionUtil.requestPermissions(lifecycle, arrayOf(Manifest.permission.CAMERA)) {
            if (it) AlbumUtils.init(2, this, true) { paths ->
                if (paths.isNotEmpty()) {
                    UserEditController.requestUpdate(paths[0])
                }
            }
        }
    }

    /**
     * Avatar menu for newer systems. The camera item goes through takeCamera, and the album item
     * opens the system picker for images only, whose result is handled by pickVisualMedia.
     */
    private fun displayAvatarDialog13() {
        SheetDialog.Builder(this)
            .addMenu("拍照") { dialog, _ ->
                takeCamera()
            }
            .addMenu("打开相册") { dialog, _ ->
                pickVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            .create().show()
    }

    /**
     * Wraps the picker choice in a lambda so the gender check below can run it directly or after
     * the tip dialog.
     */
    private fun displayAvatarDialog() {
        val show = {
            // Newer than S_V2 means Android 13 and up, where the system photo picker is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                displayAvatarDialog13()
            } else {
                // Older systems use AlbumUtils' own chooser: the camera button maps to mode 2 and
                // any other choice to mode 1, and only the first returned path is sent.
                AlbumUtils.show(this) { type, _ ->
                    AlbumUtils.init(if (type == R.id.btn_camera) 2 else 1, this) { paths ->
                        if (paths.isNotEmpty()) {
                            UserEditController.requestUpdate(paths[0])
                        }
                    }
                }
            }
        }
        // Gender 2 users cannot change the avatar while real-person review is at status 2, and
        // otherwise see a tip dialog before the picker opens.
        if (Util.self().gender == 2) {
            if (Util.self().realPersonStatus == 2) {
                Util.showToast("真人认证审核中，暂不能修改头像")
            } else {
                // The callback ignores which button was pressed, so any callback from the tip
                // dialog opens the picker.
                UserEditAvatarTipDialog.Builder(this).setCallback { dialog, which ->
                    show.invoke()
                }.create().show()
            }
        } else {
            show.invoke()
        }
    }
}
