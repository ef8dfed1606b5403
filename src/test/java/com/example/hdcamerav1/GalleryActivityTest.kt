/*
 * Runs GalleryActivity against an in-memory media store. TestMediaStore is registered under
 * MediaStore's authority, so the activity's queries and deletes reach its tables, and each test
 * inserts its own rows. One test walks the whole flow on a video and a photo in the app's folder
 * plus a photo elsewhere: order, play, share, delete and back. The other checks that a store
 * without the app's media hides the actions.
 */
package com.example.hdcamerav1

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's media store, as the test gives it: one table per collection, rows made by the test. */
class TestMediaStore : ContentProvider() {
    /**
     * create(null) makes a database that lives only in memory, so each provider instance starts
     * empty.
     */
    private val db = SQLiteDatabase.create(null)

    override fun onCreate(): Boolean {
        for (table in listOf("images", "video")) {
            // The column names equal MediaStore's own column constants, so the activity's
            // projection and its RELATIVE_PATH selection run unchanged against these tables.
            db.execSQL("CREATE TABLE $table (_id INTEGER PRIMARY KEY, mime_type TEXT, date_added INTEGER, relative_path TEXT)")
        }
        return true
    }

    private fun table(uri: Uri) = uri.pathSegments[1]

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query(table(uri), projection, selection, args, null, null, order)

    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

    /**
     * Deletes by the id taken from the URI's last segment, since the activity deletes by item URI
     * with no selection.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
        db.delete(table(uri), "_id = ?", arrayOf(uri.lastPathSegment))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Before
    fun setUp() {
        // Registers the provider under MediaStore's authority before each test, so content
        // resolver calls for media URIs are answered by it.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /**
     * The default folder is the relative path the activity is expected to match for the app's
     * folder.
     */
    private fun add(collection: Uri, mimeType: String, dateAdded: Long, folder: String = "DCIM/HD Camera/") =
        resolver.insert(collection, ContentValues().apply {
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DATE_ADDED, dateAdded)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        })!!

    /**
     * Counts every row of a collection, whatever its folder.
     */
    private fun count(collection: Uri) = resolver.query(collection, null, null, null, null)!!.use { it.count }

    @Test
    fun showsTheAppsMediaNewestFirstSharesAndDeletes() {
        // Dates 100 and 200 put the video first; the photo dated 300 is the newest, but its other
        // folder keeps it out of the list.
        val photo = add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", 100)
        val video = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", 200)
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", 300, "DCIM/Other/")
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.pagerPhotos)
        assertEquals(2, pager.adapter!!.itemCount)
        // The pager's first child is its RecyclerView, and that view's first child is the page at
        // position 0, the video.
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.imagePlay).visibility)
        page.findViewById<View>(R.id.imagePlay).performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(video, play.data)

        activity.findViewById<View>(R.id.btnShare).performClick()
        // The chooser is what gets started; the send intent is read back out of its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/mp4", share.type)
        assertEquals(video, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        activity.findViewById<View>(R.id.btnDelete).performClick()
        // The video is gone from the store, the pager has one page left, and the actions stay
        // visible for the photo.
        assertEquals(0, count(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.groupPreviewActions).visibility)
        activity.findViewById<View>(R.id.btnShare).performClick()
        // With the video removed, position 0 now holds the photo, so share sends the photo's URI.
        assertEquals(photo, shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))

        activity.findViewById<View>(R.id.btnDelete).performClick()
        // Deleting the last item empties the list, which hides the action group.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.groupPreviewActions).visibility)
        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyFolderHidesTheActions() {
        // Only media outside the app's folder exists, so the list starts empty.
        add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", 300, "DCIM/Other/")
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        assertEquals(0, activity.findViewById<ViewPager2>(R.id.pagerPhotos).adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.groupPreviewActions).visibility)
    }
}
