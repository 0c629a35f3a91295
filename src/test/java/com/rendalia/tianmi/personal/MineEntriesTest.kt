/*
 * Exercises the mine page's entries under Robolectric against a LocalApiServer rule. Most tests
 * register canned replies per API path with server.answer, sign in, tap an entry on the home
 * screen and open the activity that tap started. They then check both the screen and the
 * parameters the app sent, read back through server.sent and server.requests. Replies are
 * registered before the tap that asks for them, and signedOut runs after every test.
 */
package com.rendalia.tianmi.personal

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.login.click
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.idle
import com.rendalia.tianmi.login.open
import com.rendalia.tianmi.login.signedOut
import com.rendalia.tianmi.login.started
import com.rendalia.tianmi.login.text
import com.rendalia.tianmi.login.until
import com.rendalia.tianmi.login.visibleTexts
import com.rendalia.tianmi.login.waitFor
import com.rendalia.tianmi.main.WebJSActivity
import com.rendalia.tianmi.main.personal.edit.UserEditActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.UserInfoNewActivity
import com.rendalia.tianmi.main.personal.profile.userinfo.album.NewAlbumEditActivity
import com.rendalia.tianmi.main.personal.relationship.MineFansFollowFriendsActivity
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorActivity
import com.rendalia.tianmi.main.personal.visitorhistory.MineVisitorHelper
import com.rendalia.tianmi.main.videocover.CoverVideoController
import com.rendalia.tianmi.main.videocover.NewCoverVideoActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.waitForReplies
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** The entries of the mine page: visitors, fans, the album, the web pages. */
@RunWith(RobolectricTestRunner::class)
class MineEntriesTest {

    /**
     * A fresh local API server for each test; every server.answer, server.sent and server.signIn
     * below goes through it.
     */
    @get:Rule
    val server = LocalApiServer()

    /**
     * Signs out after each test, so no test starts already signed in.
     */
    @After
    fun end() = signedOut()

    @Test
    fun visitorsListedAndOneOpensHisProfile() {
        // The reply depends on the pageNo parameter: page "1" holds one visitor, member 3001, and
        // every later page is an empty list.
        server.answer("member/myVisitorRecord") {
            server.ok(if (it["pageNo"] == "1") """[{"memberId":3001,"nickName":"阿强","age":25,"gender":1,"vipFlag":0,"viewTime":0,
                "manyTimesViewFlag":0,"intimacyFriendFlag":0}]""" else "[]")
        }
        // The extra sign-in field keeps its leading comma because it is spliced into the sign-in
        // reply; visitorNum 1 is what the girl's visitor counter is expected to show.
        val home = server.signIn(1061, gender = 2, more = ""","visitorNum":1""")
        until { home.text(R.id.txtMineGirlVisitorNum) == "1" }
        // Marks a new visitor just before the tap, so the assertion after it shows that opening
        // the visitors entry clears the flag.
        MineVisitorHelper.markNewVisitor()
        home.click(R.id.vMineGirlVisitor)
        assertFalse(MineVisitorHelper.newVisitor.value!!)

        val visitors = open(started(MineVisitorActivity::class.java))
        until { "阿强" in visibleTexts(visitors.window.decorView) }
        clickText(visitors.window.decorView, "阿强")
        // 0 is only the default for a missing extra, so reading 3001 proves the tapped row passed
        // its own memberId.
        assertEquals(3001, started(UserInfoNewActivity::class.java).getIntExtra("MEMBER_ID", 0))
    }

    @Test
    fun aFanFollowedBackFromTheFansList() {
        server.answer("contacts/fanMemberList") {
            server.ok(if (it["pageNo"] == "1") """{"content":[{"memberId":3002,"nickName":"阿伟","gender":1,"age":24,"isFollowMember":0}]}"""
                else """{"content":[]}""")
        }
        server.answer("room/follow") { server.ok("null") }
        val home = server.signIn(1062, gender = 2)
        home.click(R.id.vMineGirlFans)
        val fans = open(started(MineFansFollowFriendsActivity::class.java))
        // The fans request carries a roomNo derived from the member: for member 1062 it must be
        // 81062.
        assertEquals(80000 + 1062, server.sent("contacts/fanMemberList")["roomNo"]!!.toInt())
        until { "阿伟" in visibleTexts(fans.window.decorView) }
        // Finds the row holding the fan's name and taps that row's own follow button, so the
        // room/follow call below must name fan 3002.
        rowWith(fans.window.decorView, "阿伟").findViewById<View>(R.id.fanButton).performClick()
        assertEquals("3002", server.sent("room/follow")["roomOwnerId"])
        until { "已关注" in visibleTexts(fans.window.decorView) }
    }

    /** Signs in as [memberId] with two photos and opens the album from the profile editor, both photos shown. */
    private fun openAlbumOfTwoPhotos(memberId: Int): Activity {
        // Two approved photos of different sizes, 400x400 and 300x600; the size of the kept one
        // appears in the save request.
        server.answer("member/headImageList") {
            server.ok("""[{"imageId":1,"headImageUrl":"https://cdn.example/1.jpg","width":400,"height":400,"status":1},
                {"imageId":2,"headImageUrl":"https://cdn.example/2.jpg","width":300,"height":600,"status":1}]""")
        }
        server.answer("member/updateHeadImage") { server.ok("null") }
        val home = server.signIn(memberId)
        home.click(R.id.updateView)
        open(started(UserEditActivity::class.java)).click(R.id.albumEnter)
        val album = open(started(NewAlbumEditActivity::class.java))
        // Waits until both photos are laid out as list children, so view holders at positions 0
        // and 1 exist for the callers.
        until { album.findViewById<RecyclerView>(R.id.albumListView).childCount == 2 }
        return album
    }

    @Test
    fun aPhotoDeletedInTheAlbumIsSentWithTheKeptOnes() {
        val album = openAlbumOfTwoPhotos(1063)
        assertEquals("我的相册", album.text(R.id.tvTitle))
        val list = album.findViewById<RecyclerView>(R.id.albumListView)

        // Entering edit mode turns the button's text to 完成; tapping it again below ends editing
        // and sends the save request.
        album.click(R.id.tvEdit)
        assertEquals("完成", album.text(R.id.tvEdit))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgv_del).performClick()
        Thread.sleep(750)
        album.click(R.id.tvEdit)
        // Deleting photo 1 leaves photo 2, so imageUrls is its url joined with width and height by
        // '#', "…/2.jpg#300#600", and delImageIds lists only the deleted id 1.
        assertEquals(mapOf("imageUrls" to "https://cdn.example/2.jpg#300#600", "delImageIds" to "1"), server.sent("member/updateHeadImage"))
    }

    @Test
    fun aPhotoDeleteTappedTwiceQuicklyDeletesItOnce() {
        val album = openAlbumOfTwoPhotos(1065)
        val list = album.findViewById<RecyclerView>(R.id.albumListView)

        album.click(R.id.tvEdit)
        val delete = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgv_del)
        // The second quick tap hits the same delete button; the expected request equals the
        // single-delete test's, so photo 2 is still kept and only id 1 is deleted.
        delete.performClick()
        delete.performClick()
        Thread.sleep(750)
        album.click(R.id.tvEdit)
        assertEquals(mapOf("imageUrls" to "https://cdn.example/2.jpg#300#600", "delImageIds" to "1"), server.sent("member/updateHeadImage"))
    }

    @Test
    fun aCoverVideoDeletedButTheLastApprovedOneKept() {
        val approved = """{"id":11,"videoUrl":"https://cdn.example/11.mp4","width":720,"height":1280,"videoStatus":1,"isCoverVideo":1},
            {"id":12,"videoUrl":"https://cdn.example/12.mp4","width":720,"height":1280,"videoStatus":1}"""
        // entering the edit mode reloads the list: a third video, still under review, has come meanwhile
        server.answer("member/videoListV2") {
            // Counts the videoListV2 requests so far: the first one gets the two approved videos,
            // and every later one also gets video 13 with videoStatus 0.
            server.ok(if (server.requests.count { it.path == "member/videoListV2" } == 1) "[$approved]"
                else """[$approved,{"id":13,"videoUrl":"https://cdn.example/13.mp4","width":720,"height":1280,"videoStatus":0}]""")
        }
        server.answer("member/removeVideo") { server.ok("null") }
        val home = server.signIn(1064, gender = 2)
        home.click(R.id.conMineGirlVideo)
        val videos = open(started(NewCoverVideoActivity::class.java))
        val list = videos.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least two items and a bound holder at position 1 before entering edit mode.
        until { (list.adapter?.itemCount ?: 0) >= 2 && list.findViewHolderForAdapterPosition(1) != null }

        videos.click(R.id.tvEdit)
        assertEquals("完成", videos.text(R.id.tvEdit))
        // The reload triggered by edit mode has brought video 13, so three items are shown.
        until { list.adapter!!.itemCount == 3 }
        fun delete(position: Int) = waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.imgvDel).performClick()
        // Trace: the first delete removes video 11 at position 0, leaving 12 and 13; the second
        // hits video 12, the last one with videoStatus 1, which is refused with a toast, so two
        // items remain.
        delete(0)
        idle()
        delete(0)
        toastShown("必须保留一个封面视频")
        assertEquals(2, list.adapter!!.itemCount)

        // Leaving edit mode sends the removal, and only video 11 is named in it.
        videos.click(R.id.tvEdit)
        assertEquals("11", server.sent("member/removeVideo")["videoId"])
    }

    @Test
    fun aWebPageGetsTheLoginTokenFromTheBridgeOnItsOwnHostOnly() {
        val home = server.signIn(1066)
        WebJSActivity.start(home, "https://h5.example/#/helpFeedback", "帮助与反馈")
        val web = open(started(WebJSActivity::class.java)).findViewById<WebView>(R.id.webView)
        // The bridge is read from the shadow under the name "android", so its methods can be
        // called directly as the page's script would.
        val bridge = shadowOf(web).getJavascriptInterface("android") as WebJSActivity.AndroidJs
        val client = shadowOf(web).webViewClient
        // The shadow web view loads no page, so the client's page-start callback is driven by hand
        // with the view's current url.
        client.onPageStarted(web, web.url, null)
        // On the page's own host the bridge hands out the signed-in member's token, "token-1066".
        assertEquals("token-1066", bridge.getToken())
        // a link on the page leads to another host, in the same web view
        client.shouldOverrideUrlLoading(web, "https://other.example/")
        client.onPageStarted(web, web.url, null)
        // After navigating to the other host the bridge gives an empty token.
        assertEquals("", bridge.getToken())
        bridge.sendTokenToWeb()
        idle()
        // No JavaScript was evaluated, so sendTokenToWeb pushed nothing into the page on the other
        // host.
        assertNull(shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun aRecordedCoverVideoIsUploadedAndAddedOnceWithItsSize() {
        server.answer("member/videoListV2") { server.ok("[]") }
        server.answer("member/uploadVideo") { server.ok("null") }
        val home = server.signIn(1066, gender = 2)
        home.click(R.id.conMineGirlVideo)
        // Built through a controller from the intent the home screen started, so the lifecycle can
        // be stepped by hand below: pause, stop, restart, resume.
        val screen = Robolectric.buildActivity(NewCoverVideoActivity::class.java, started(NewCoverVideoActivity::class.java)).setup()
        val videos = screen.get()
        // Grants storage, audio and camera permissions before the first list item is tapped.
        shadowOf(videos.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        waitFor { videos.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The activity the tap started for a result; its intent is the one the result is delivered
        // against below.
        val select = shadowOf(videos).nextStartedActivityForResult
        // Writes 4096 bytes counting 0 to 255 over and over, since toByte wraps 256 back to 0; the
        // upload check compares these exact bytes.
        val clip = File(videos.cacheDir, "cover.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        // Registers a 5000 ms duration and a 720x1280 size for the clip's path, so reading the
        // file's metadata yields that size.
        mapOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "5000", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "720",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1280").forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(clip.absolutePath, key, value) }

        // the selection screen, where it was recorded, hands it over both as the captured video and in its result
        screen.pause().stop()
        // Set while the activity is stopped, so the captured path is already there when it
        // restarts and resumes.
        CoverVideoController.videoCapturedPath.value = clip.absolutePath
        screen.restart()
        // The same path also comes back as the selection screen's result, in a "video_path" list.
        shadowOf(videos).receiveResult(select.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("video_path", arrayListOf(clip.absolutePath)))
        screen.resume()
        val video = server.sent("member/uploadVideo").getValue("videoUrl")
        // The uploaded video's url ends with the clip's size joined by '#': "#720#1280".
        assertEquals("#720#1280", video.substring(video.indexOf('#')))
        // The bytes stored under that url match the file written above.
        assertArrayEquals(clip.readBytes(), server.uploaded(video))
        waitForReplies()
        // Though the clip arrived both as the captured path and in the result, only one
        // uploadVideo request was made.
        assertEquals(1, server.requests.count { it.path == "member/uploadVideo" })
    }
}
