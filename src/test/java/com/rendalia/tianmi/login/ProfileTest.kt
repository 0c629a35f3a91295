/*
 * Drives the user's own profile editing through real screens against a local API server: sign in,
 * go from the home screen to the edit screen, then change the nickname, labels and hobbies, or
 * avatar. Each test sets the server's answers before the step that calls them, waits on what the
 * screen shows, and then asserts the parameters of the request that was sent. The last test signs
 * in a woman whose real-person review is pending and checks that the avatar cannot be changed.
 * Every test ends signed out.
 */
package com.rendalia.tianmi.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.rendalia.tianmi.R
import com.rendalia.tianmi.main.home.IndexActivity
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.edit.hobby.UserEditHobbyActivity
import com.rendalia.tianmi.main.personal.edit.label.UserEditLabelActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.pickedPhoto
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The user's own profile and its editing. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Each test gets its own server, so the recorded requests hold only that test's calls.
     */
    @get:Rule
    val server = LocalApiServer()

    /** Leaves nobody signed in, as the other areas' tests expect. */
    @After
    fun end() = signedOut()

    @Test
    fun nicknameEditedFromTheOwnProfile() {
        // Each test signs in under its own member number, 1031 to 1034.
        val home = open(server.signInByPhone(id = 1031))
        // The profile answer with the old name is set before the profile screen is opened, so that
        // screen's first load shows it.
        server.answerProfile(1031, 1, "小明")
        server.answer("member/update") { server.ok("null") }
        home.click(R.id.conMineBoyHead)
        val profile = open(started(UserInfoNewActivity::class.java))
        until { profile.text(R.id.tv_username) == "小明" }
        profile.click(R.id.menuEdit)
        val edit = open(started(UserEditActivity::class.java)) as FragmentActivity
        until { edit.text(R.id.nicknameValue) == "小明" }

        edit.click(R.id.nickname)
        // The nickname editor is a fragment placed in the settings container; the test waits until
        // its view exists.
        val editor = waitFor { edit.supportFragmentManager.findFragmentById(R.id.settings)?.view }
        val field = waitFor { allViews(editor).filterIsInstance<EditText>().firstOrNull() }
        assertEquals("小明", field.text.toString())
        field.setText("大明")
        // The profile answer is switched to the new name before saving, because the edit screen's
        // value below changes only after it fetches the profile again.
        server.answerProfile(1031, 1, "大明")
        clickText(editor, "保存")

        until { edit.text(R.id.nicknameValue) == "大明" }
        // single also asserts that exactly one update request was sent.
        assertEquals("大明", server.requests.single { it.path == "member/update" }.params["nickName"])
    }

    @Test
    fun labelsAndHobbiesChosenOnTheEditScreenAreSaved() {
        val home = open(server.signInByPhone(id = 1032))
        // The profile already holds label 3 and hobby 11 of type 0, so each picker opens with one
        // of its two offered choices selected.
        server.answerProfile(1032, 1, more = ""","labels":[{"id":3,"labelName":"阳光"}],
            "hobbyList":[{"hobbyType":0,"hobbyList":[{"id":11,"name":"跑步"}]}]""")
        server.answer("memberLabel/list") { server.ok("""[{"id":3,"labelName":"阳光"},{"id":4,"labelName":"幽默"}]""") }
        server.answer("memberLabel/save") { server.ok("null") }
        server.answer("memberHobby/getHobbyInfos") { server.ok("""{"hobbyList":[{"id":11,"name":"跑步"},{"id":12,"name":"游泳"}]}""") }
        server.answer("memberHobby/save") { server.ok("null") }
        home.click(R.id.updateView)
        val edit = open(started(UserEditActivity::class.java))
        until { "阳光" in visibleTexts(edit.window.decorView) }

        edit.click(R.id.tag)
        val labels = open(started(UserEditLabelActivity::class.java))
        // The title's count of 1 confirms the existing label arrived selected before another is
        // added.
        until { labels.text(R.id.tvTitle) == "个性标签(1/5)" }
        clickText(labels.window.decorView, "幽默")
        labels.click(R.id.submit)
        until { server.requests.any { it.path == "memberLabel/save" } }
        // The saved ids are the existing label followed by the one picked, joined by a comma.
        assertEquals("3,4", server.requests.single { it.path == "memberLabel/save" }.params["labelIds"])

        edit.click(R.id.sport)
        val sports = open(started(UserEditHobbyActivity::class.java))
        until { sports.text(R.id.tvTitle) == "喜欢的运动(1/5)" }
        clickText(sports.window.decorView, "游泳")
        sports.click(R.id.submit)
        until { server.requests.any { it.path == "memberHobby/save" } }
        val saved = server.requests.single { it.path == "memberHobby/save" }.params
        // The hobby type sent is the one the profile's hobby group carries, 0.
        assertEquals("11,12" to "0", saved["hobbyIds"] to saved["hobbyType"])
    }

    @Test
    fun avatarFromTheAlbumIsUploadedAndSaved() {
        val home = open(server.signInByPhone(id = 1033))
        server.answer("member/update") { server.ok("null") }
        home.click(R.id.updateView)
        val edit = open(started(UserEditActivity::class.java))
        edit.click(R.id.avatar)
        // Choosing the album option in the dialog is what starts the picker activity captured
        // below.
        clickText(dialogWith("打开相册").window!!.decorView, "打开相册")
        val photo = pickedPhoto(File(edit.cacheDir, "avatar.jpg"), 48, 48)
        val picker = shadowOf(edit).nextStartedActivityForResult
        // The captured picker request gets back an OK result holding the photo's file URI, as if
        // the album had returned it.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "头像已提交审核" } }
        // the update carries the address of the uploaded photo
        val avatar = server.requests.single { it.path == "member/update" }.params.getValue("profilePicture")
        // The update's picture address must lead to exactly the bytes of the picked 48 by 48
        // photo.
        assertArrayEquals(photo.readBytes(), server.uploaded(avatar))
    }

    @Test
    fun avatarKeptWhileHerRealPersonReviewRuns() {
        // The sign-in is set up by hand so the profile can carry a real-person status of 2 for a
        // woman.
        server.answerPhoneSignIn(id = 1034, gender = 2)
        server.answerProfile(1034, 2, more = ""","realPersonStatus":2""")
        server.openPhoneScreen().confirmPhoneSignIn()
        started(IndexActivity::class.java)
        // The edit screen is opened directly rather than through the home screen.
        val edit = open(Intent(RuntimeEnvironment.getApplication(), UserEditActivity::class.java))
        edit.click(R.id.avatar)
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "真人认证审核中，暂不能修改头像" } }
        // Besides the toast, no dialog offering the album may be showing, so no path to a new
        // photo opened.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && "打开相册" in visibleTexts(it.window!!.decorView) })
    }
}
