/*
 * Lists the images and videos that lie in the app's DCIM folder in a pager, newest first, and lets
 * the user share, delete or play the one on screen. onCreate fills the list once, from one
 * MediaStore query per collection, merged and sorted by date added. The adapter and the share and
 * delete buttons all read that same list by the pager's current position, so the list and the
 * pager must change together. Deleting removes the row from MediaStore, then from the list, then
 * from the adapter, and the actions hide once the list is empty.
 */
package com.example.hdcamerav1

import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.hdcamerav1.databinding.ActivityGalleryBinding

/** The photos and videos that the camera screen saved in the app's folder, newest first. */
class GalleryActivity : BaseActivity() {

    /**
     * uri is the collection URI with the row id appended, so it opens, shares or deletes that
     * single item; dateAdded is used only for sorting.
     */
    private class Media(val uri: Uri, val mimeType: String, val dateAdded: Long)

    private lateinit var viewBinding: ActivityGalleryBinding
    private val media = mutableListOf<Media>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Both collections are merged before sorting, so a photo added at 100 and a video at 200
        // become [video, photo]. The list is read only here, so media saved later shows up only
        // when the screen is built again.
        media.addAll(
            (queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) +
                    queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
                .sortedByDescending { it.dateAdded }
        )
        viewBinding.pagerPhotos.adapter = MediaAdapter()
        updateActions()

        viewBinding.btnBack.setOnClickListener { finish() }
        viewBinding.btnShare.setOnClickListener {
            // getOrNull makes the button do nothing when the list is empty rather than throw.
            val item = media.getOrNull(viewBinding.pagerPhotos.currentItem) ?: return@setOnClickListener
            val share = Intent(Intent.ACTION_SEND)
                .setType(item.mimeType)
                .putExtra(Intent.EXTRA_STREAM, item.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The chooser wraps the send intent in its own; the read grant lets the chosen app
            // open the content URI.
            startActivity(Intent.createChooser(share, null))
        }
        viewBinding.btnDelete.setOnClickListener {
            val position = viewBinding.pagerPhotos.currentItem
            val item = media.getOrNull(position) ?: return@setOnClickListener
            // The list entry is removed before notifyItemRemoved, so the adapter already counts
            // one item fewer when it is told.
            contentResolver.delete(item.uri, null, null)
            media.removeAt(position)
            viewBinding.pagerPhotos.adapter?.notifyItemRemoved(position)
            updateActions()
        }
    }

    private fun updateActions() {
        viewBinding.groupPreviewActions.visibility = if (media.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The items of one MediaStore collection that lie in the app's folder. */
    private fun queryMedia(collection: Uri): List<Media> {
        // From Q, RELATIVE_PATH holds a path relative to the volume, such as "DCIM/<folder>/",
        // which matches getOutputDirectory's form on Q; earlier, DATA holds the full file path,
        // which matches its full-path form. The trailing % turns the LIKE into a prefix match.
        val folderColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.MediaColumns.RELATIVE_PATH
        } else {
            MediaStore.MediaColumns.DATA
        }
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_ADDED
        )
        val found = mutableListOf<Media>()
        contentResolver.query(
            collection, projection, "$folderColumn LIKE ?", arrayOf("${getOutputDirectory()}%"), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Columns are read by their index in the projection: 0 the id, 1 the MIME type, 2
                // the date added.
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                found.add(Media(uri, cursor.getString(1), cursor.getLong(2)))
            }
        }
        return found
    }

    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val imagePreview: ImageView = view.findViewById(R.id.imagePreview)
            val imagePlay: ImageView = view.findViewById(R.id.imagePlay)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_picture, parent, false))

        override fun getItemCount(): Int = media.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = media[position]
            Glide.with(holder.imagePreview).load(item.uri).into(holder.imagePreview)
            // Only MIME types starting with "video/" show the play button; the click listener is
            // set on every bind, but a hidden button cannot be tapped.
            val isVideo = item.mimeType.startsWith("video/")
            holder.imagePlay.visibility = if (isVideo) View.VISIBLE else View.GONE
            holder.imagePlay.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setDataAndType(item.uri, item.mimeType)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
        }
    }
}
