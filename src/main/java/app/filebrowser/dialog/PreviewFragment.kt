/*
 * Shows one image file: onViewCreated rebuilds the FileItem from the keyItem argument and loads
 * its path into imgPreview with Glide, either as an animated GIF or as a still image. It then
 * sends taps on the image to PreviewToggleClick and the activity's back arrow to
 * FinishActivityListener. The host must be PhotoVideoPreviewActivity and the layout's imgPreview
 * must be a TouchImageView, or the casts throw.
 */
package app.filebrowser.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.model2.FileItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.velvatra.mlfilemanager.widget.TouchImageView
import h.x.s

class PreviewFragment : Fragment() {
    /**
     * Set only in onViewCreated from the arguments; stays null when the keyItem string is absent.
     */
    var item : FileItem? = null

    companion object{
        val DEFAULT_INDEX = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(
            R.layout.fragment_preview,
            container, false
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing is loaded and neither click listener is set.
        if (arguments != null) {
            val itemString = arguments?.getString("keyItem")
            item = if (itemString != null) {
                val modelToType = s.fromJson(
                    itemString,
                    FileItem::class.java
                )
                modelToType
            } else null
            val path = item?.path
            // isGif is tested first in the when, so a path that passes both isGif and
            // isImage is loaded as an animated GIF.
            val isGif = path != null && s.isGif(path)
            val isImage = path != null && s.isImage(path)
            // A path for which both checks are false matches no branch, so imgPreview keeps
            // whatever the layout gives it.
            when {
                isGif -> {
                    // thumbnail(0.7f) first shows the resource at 70% of the target size while the
                    // full one loads, and DiskCacheStrategy.ALL keeps both the source data and the
                    // decoded result on disk.
                    Glide.with(requireContext()).asGif()
                        .load(item?.path)
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireContext(),
                                    android.R.color.transparent
                                )
                            )
                        )
                        .thumbnail(0.7f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this.view?.findViewById<View>(R.id.imgPreview) as ImageView)
                }
                isImage -> {
                    Glide.with(requireContext()).load(item?.path)
                        .placeholder(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    requireContext(),
                                    android.R.color.transparent
                                )
                            )
                        )
                        .thumbnail(0.7f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(this.view?.findViewById<View>(R.id.imgPreview) as ImageView)
                }
            }

            (this.view?.findViewById<View>(R.id.imgPreview) as TouchImageView).setOnClickListener(PreviewToggleClick(this))
            // The back arrow belongs to the activity, so each fragment that reaches this point
            // replaces its listener, and the most recent one wins.
            val photoVideoActivity = activity as PhotoVideoPreviewActivity
            photoVideoActivity.findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener(FinishActivityListener(this))
        }
    }
}
