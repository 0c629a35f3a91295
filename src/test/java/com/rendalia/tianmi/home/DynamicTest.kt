/*
 * Tests moments through real screens: the square list on the home's second tab,
 * DynamicDetailsActivity with its comments and comment input, liking from the square, and
 * DynamicPublishActivity for text and photo moments. openMoments signs a boy in and answers the
 * moment list with the sunset bean only for type 1, page 1, so the square has exactly one row.
 * publishWithPhotos goes on into the publish screen and returns real image files as the picker's
 * result. Answers that close over mutable lists or vars let later requests see what earlier ones
 * changed. Assertions read the parameters the server recorded.
 */
package com.rendalia.tianmi.home

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.rendalia.tianmi.R
import com.rendalia.tianmi.basic.InputActivity
import com.rendalia.tianmi.basic.PureBaseActivity
import com.rendalia.tianmi.bean.circle.DynamicItemBean
import com.rendalia.tianmi.bean.personal.DynamicPhotoBean
import com.rendalia.tianmi.login.clickText
import com.rendalia.tianmi.login.dialogWith
import com.rendalia.tianmi.main.dynamic.details.DynamicDetailsActivity
import com.rendalia.tianmi.main.dynamic.publish.DynamicPublishActivity
import com.rendalia.tianmi.testing.LocalApiServer
import com.rendalia.tianmi.testing.pickedPhoto
import com.rendalia.tianmi.tools.Util
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Moments: the square on the home's second tab, a moment's details and comments, publishing. */
@RunWith(RobolectricTestRunner::class)
class DynamicTest {

    @get:Rule
    val server = LocalApiServer()

    /**
     * The one moment on the square. Its counts (1 comment, 4 likes) are where the like test
     * starts, and copies of it serve as the detail replies.
     */
    private val sunset = DynamicItemBean(dynamicId = 301, memberId = 2001, nickName = "小美", gender = 2, age = 21,
        dynamicContent = "今天的晚霞真美", dynamicCommentNum = 1, dynamicPraiseNum = 4)

    /**
     * The first RecyclerView in depth-first order of the window's views. In the details screen
     * that is the comment list; in the publish screen it is the photo grid.
     */
    private fun Activity.list() = window.decorView.descendants().filterIsInstance<RecyclerView>().first()

    /** Home with the moments tab open; the hot square holds [sunset] and then ends. */
    private fun openMoments(): Activity {
        server.signIn(gender = 1)
        server.answer("dynamic/dynamicApi/getMemberDynamiclist") {
            // Any other type or page gets an empty list, so paging ends after one row.
            server.ok(if (it["type"] == "1" && it["pageNo"] == "1") "[${Util.toJson(sunset)}]" else "[]")
        }
        val home = startHome()
        home.findViewById<View>(R.id.vTabSecond).performClick()
        return home
    }

    @Test
    fun squareShowsMomentsAndOneOpensWithItsComments() {
        server.answer("dynamic/dynamicApi/getDynamicDetail") { server.ok(Util.toJson(sunset)) }
        server.answer("dynamic/dynamicApi/dynamicCommentList") {
            server.ok("""{"list":[{"id":9,"dynamicId":301,"memberId":2002,"commentMemberNickName":"阿强","commentContent":"确实好看"}]}""")
        }
        val home = openMoments()
        val details = home.open<DynamicDetailsActivity> { rowOf(it.window.decorView, "今天的晚霞真美").performClick() }
        // Polled because the comments arrive after the details reply; the comment must be in the
        // last row.
        waitFor { scrolledToEnd(details.list(), "确实好看") }
        // The first comment page is asked for with commentId 0, pageNo 1 and a pageSize of 20.
        assertEquals(mapOf("dynamicId" to "301", "commentId" to "0", "pageNo" to "1", "pageSize" to "20"),
            server.requests.first { it.path == "dynamic/dynamicApi/dynamicCommentList" }.params)
    }

    @Test
    fun commentFromDetailsIsSentAndShown() {
        // The comments posted so far. The list answer builds its reply from this list, so the
        // reload after doComment includes the new comment.
        val comments = mutableListOf<String>()
        server.answer("dynamic/dynamicApi/getDynamicDetail") { server.ok(Util.toJson(sunset)) }
        server.answer("dynamic/dynamicApi/dynamicCommentList") {
            server.ok(comments.joinToString(",", """{"list":[""", "]}") { """{"id":10,"dynamicId":301,"memberId":1001,"commentContent":"$it"}""" })
        }
        server.answer("dynamic/dynamicApi/doComment") {
            comments += it.getValue("content")
            server.ok("""{"id":10,"dynamicId":301,"memberId":1001,"commentContent":"${it["content"]}"}""")
        }
        // Signed in after the answers are set. signIn finishes any open activities and adds only
        // its own start and profile answers.
        server.signIn(gender = 1)
        val home = startHome()
        // Opened directly through the activity's own starter with the sunset bean, without a
        // square row.
        val details = home.open<DynamicDetailsActivity> { DynamicDetailsActivity.to(it as PureBaseActivity, null, sunset) }
        // The comment box is a separate InputActivity, opened by tapping the hint text.
        val input = details.open<InputActivity> { findText(it.window.decorView, "说点什么吧...")!!.performClick() }
        val box = input.window.decorView.descendants().filterIsInstance<EditText>().first()
        box.setText("我也想去看")
        findText(input.window.decorView, "发送")!!.performClick()

        waitFor { scrolledToEnd(details.list(), "我也想去看") }
        // Empty parameters are dropped before comparing, so only the filled ones must match.
        assertEquals(mapOf("dynamicId" to "301", "commentType" to "1", "content" to "我也想去看"),
            server.requests.single { it.path == "dynamic/dynamicApi/doComment" }.params.filterValues { it.isNotEmpty() })
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun likeInTheSquareIsSentAndTheRowRefreshed() {
        server.answer("dynamic/dynamicApi/dynamicPraise") { server.ok("""{"memberId":1001}""") }
        server.answer("dynamic/dynamicApi/getDynamicDetail") { server.ok(Util.toJson(sunset.copy(isPraise = 1, dynamicPraiseNum = 5))) }
        val home = openMoments()
        val row = rowOf(home.window.decorView, "今天的晚霞真美")
        val like = row.findViewById<TextView>(R.id.imgDynamicPopularLike)
        assertEquals("4", like.text.toString())
        like.performClick()
        until { rowOf(home.window.decorView, "今天的晚霞真美").findViewById<TextView>(R.id.imgDynamicPopularLike).text == "5" }
        assertEquals(mapOf("dynamicId" to "301", "type" to "1"), server.requests.single { it.path == "dynamic/dynamicApi/dynamicPraise" }.params)
    }

    @Test
    fun textMomentIsPublishedOnlyWithContent() {
        // A var read on each request. The first save gets an error envelope whose message the
        // screen must toast; later saves get the reply set below.
        var reply = """{"code":20001,"message":"内容含有敏感词","data":null}"""
        server.answer("dynamic/dynamicApi/createDynamic") { reply }
        val home = openMoments()
        val publish = home.open<DynamicPublishActivity> { it.findViewById<View>(R.id.startPublish).performClick() }
        val save = publish.findViewById<TextView>(R.id.btnSave)
        assertFalse(save.isEnabled)
        publish.findViewById<EditText>(R.id.editContent).setText("周末去爬山")
        assertTrue(save.isEnabled)
        // The counter shows the five characters typed, out of 250.
        assertEquals("5/250", publish.findViewById<TextView>(R.id.tvIndicator).text.toString())

        // a refusal keeps the draft open and says why
        save.performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "内容含有敏感词" } }
        assertFalse(publish.isFinishing)

        reply = server.ok("null")
        // Real wall-clock time passes between the two taps; waitFor does not move the looper's
        // clock (clockMoves = false).
        Thread.sleep(800)
        save.performClick()
        until { publish.isFinishing }
        assertEquals("动态发布成功，审核通过后可见", ShadowToast.getTextOfLatestToast())
        // last picks the second, accepted request. dynamicType is 2 for text only, against 0 in
        // the photo test.
        assertEquals(mapOf("dynamicType" to "2", "dynamicContent" to "周末去爬山"),
            server.requests.last { it.path == "dynamic/dynamicApi/createDynamic" }.params.filterValues { it.isNotEmpty() })
    }

    /** The publish screen with photos of the [sizes] (width to height) picked into its grid. */
    private fun publishWithPhotos(vararg sizes: Pair<Int, Int>): Activity {
        // Every publish through this helper succeeds.
        server.answer("dynamic/dynamicApi/createDynamic") { server.ok("null") }
        val home = openMoments()
        val publish = home.open<DynamicPublishActivity> { it.findViewById<View>(R.id.startPublish).performClick() }
        // the grid's add tile, then the picker from the sheet
        waitFor { publish.list().getChildAt(0) }.performClick()
        // dialogWith finds the sheet by its text, and then the item with that same text is tapped.
        clickText(dialogWith("添加图片").window!!.decorView, "添加图片")
        // Each size becomes a real image file named picked0.jpg, picked1.jpg and so on in the app
        // cache, so the index names the photo in later checks.
        val photos = sizes.mapIndexed { i, (width, height) ->
            pickedPhoto(File(RuntimeEnvironment.getApplication().cacheDir, "picked$i.jpg"), width, height)
        }
        // the system picker answers with the photos
        val picked = ClipData.newRawUri(null, Uri.fromFile(photos[0])).apply { photos.drop(1).forEach { addItem(ClipData.Item(Uri.fromFile(it))) } }
        // The publish screen must have started an activity for a result. That intent is answered
        // with RESULT_OK and ClipData holding the first file as the raw URI and the rest as added
        // items.
        val picker = shadowOf(publish).nextStartedActivityForResult
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
        return publish
    }

    @Test
    fun momentWithTwoPickedPhotosUploadsThemAndSendsTheirAddresses() {
        // Two photos of different sizes, so their order and their sizes can be told apart after
        // upload.
        val publish = publishWithPhotos(40 to 30, 20 to 50)
        publish.findViewById<View>(R.id.btnSave).performClick()

        until { publish.isFinishing }
        val sent = server.requests.single { it.path == "dynamic/dynamicApi/createDynamic" }.params
        assertEquals("0", sent["dynamicType"])
        // each address is that of a file the stand-in took, with the size of the photo in it
        val addresses = sent.getValue("imgs").split(",")
        val uploaded = addresses.map { server.uploaded(it) }
        // The part after # is width#height, for example 40#30 for the first photo.
        assertEquals(listOf("40#30", "20#50"), addresses.map { it.substringAfter("#") })
        assertEquals(listOf("40#30", "20#50"), uploaded.map { BitmapFactory.decodeByteArray(it, 0, it.size).run { "$width#$height" } })
        // Exactly two files were uploaded.
        assertEquals(2, server.files.size)
    }

    @Test
    fun photosKeepTheOrderThatADragUpARowGaveWhenOneIsDeleted() {
        val publish = publishWithPhotos(10 to 11, 20 to 21, 30 to 31, 40 to 41)
        val grid = publish.list()
        // Waits until the holder at that position has a laid-out view (height above 0). Each call
        // looks the holder up again, so positions are reread after relayouts.
        val cell = { position: Int -> waitFor { grid.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.height > 0 } } }
        // a long press on the fourth photo (the second row's first) and a move onto the first
        val x = cell(3).left + cell(3).width / 2f
        val y = cell(3).top + cell(3).height / 2f
        // The distance to move up: from the fourth cell's top to the first's, plus a quarter of a
        // cell. With cells 100 px high and tops at 0 and 110, y is 160 and up is 135, so the
        // finger ends at 25, inside the first cell.
        val up = cell(3).top - cell(0).top + cell(0).height / 4f
        val time = SystemClock.uptimeMillis()
        // The down event at the fourth cell's centre gives ItemTouchHelper a touch in progress
        // before startDrag is called.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        (0 until grid.itemDecorationCount).map { grid.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            .startDrag(grid.getChildViewHolder(cell(3)))
        // the first move hands the touches to the drag, the second carries the photo
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, y, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, y - up, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y - up, 0))
        // One second of looper time lets the drop and the reorder finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Reads the photo order by file name from the DynamicPhotoBean tag of each shown holder.
        // mapNotNull skips any position without one.
        val shown = { (0..3).mapNotNull { (grid.findViewHolderForAdapterPosition(it)?.itemView?.tag as? DynamicPhotoBean)?.path?.let(::File)?.name } }
        // The fourth photo moved to the front, and the others each shifted down one place.
        assertEquals(listOf("picked3.jpg", "picked0.jpg", "picked1.jpg", "picked2.jpg"), shown())

        // Deleting picked2, now at position 3, must leave the dragged order of the rest intact.
        cell(3).findViewById<View>(R.id.imgvDynamicDel).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("picked3.jpg", "picked0.jpg", "picked1.jpg"), shown())
    }
}
