/*
 * Builds the home screen, with its category cards, internal-storage row and segmented storage bar,
 * and gives the shared action bar its home look. onCreateView installs a newly inflated custom
 * action bar. onViewCreated then sets which parts of that bar show, makes the bottom navigation
 * visible, fills in the storage figures from cached preferences through loadStorageStats, and
 * gives each card a listener that holds this fragment. loadStorageStats posts label updates to the
 * UI thread through StorageSizeUpdater and CapacityTextUpdater and fills the bar directly.
 * openFragmentViewActivity opens category screens from inside the callback passed to App's
 * showAdThen, and it checks storage permission on each call.
 */
package app.filebrowser.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.config.BackPressListener
import app.fileutil.getLongPreference
import app.fileutil.hasStoragePermission
import app.model.PlaybackState
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.customseekbar.CustomProgressBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import h.x.s
import kotlin.math.abs

class HomeFragment : Fragment(), BackPressListener {
    /**
     * A new view is inflated on each onCreateView and set as the support action bar's custom view.
     * onViewCreated then configures its children, so it is null until the first onCreateView.
     */
    var actionBarView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(true)
        val mInflater = LayoutInflater.from(activity)
        // The view is inflated with no parent so it can be handed to the action bar as its custom
        // view, not attached to a layout here.
        actionBarView = mInflater.inflate(R.layout.custom_actionbar, null)
        (activity as AppCompatActivity?)?.supportActionBar?.customView =
            actionBarView
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the host to be MainActivity; with any other host, onViewCreated throws
        // here.
        val layoutBottomSheet =
            (this.context as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation)
        layoutBottomSheet.visibility = View.VISIBLE
        // In its home form the bar shows only the app name and the search button. Back, the search
        // field, more, grid, the selection count and the title count are all hidden.
        actionBarView?.findViewById<RelativeLayout>(R.id.backIc)?.visibility = View.GONE
        actionBarView?.findViewById<TextView>(R.id.txtAppName)?.visibility = View.VISIBLE
        actionBarView?.findViewById<RelativeLayout>(R.id.layoutSearch)?.visibility = View.GONE
        actionBarView?.findViewById<ImageView>(R.id.imgMoreOption)?.visibility = View.GONE
        actionBarView?.findViewById<ImageView>(R.id.imgGrid)?.visibility = View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.imgSearch)?.visibility = View.VISIBLE
        actionBarView?.findViewById<LinearLayout>(R.id.layoutSelectedCount)?.visibility = View.GONE
        actionBarView?.findViewById<LinearLayout>(R.id.layoutTitleCount)?.visibility = View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.linParent)?.setBackgroundColor(
            resources.getColor(
                R.color.main_bg
            )
        )
        // The 12sdp padding is applied to the left edge only; top, right and bottom are set to
        // zero.
        val padding =
            resources.getDimension(com.intuit.sdp.R.dimen._12sdp).toInt()
        actionBarView?.findViewById<RelativeLayout>(R.id.linParent)?.setPadding(
            padding,
            0, 0, 0
        )
        (actionBarView?.findViewById<View>(R.id.txt_title) as TextView?)?.text =
            null
        // Cached sizes are shown first. StorageSizeJob runs in the background only when hasStoragePermission
        // reports the permission as granted.
        loadStorageStats()
        // The context is read once into a local, so the null check and the permission check both
        // use the same value.
        val context = context
        if (context != null && hasStoragePermission(context)) {
            s.z(StorageSizeJob(this@HomeFragment))
        }


        // Each of the six category cards gets its own listener type, built with this fragment.
        requireView().findViewById<CardView>(R.id.cardImageCategory)
            .setOnClickListener(ImageCategoryClickListener(this))
        requireView().findViewById<CardView>(R.id.cardVideoCategory)
            .setOnClickListener(VideoCategoryClickListener(this))
        requireView().findViewById<CardView>(R.id.cardMusicCategory)
            .setOnClickListener(MusicCategoryClickListener(this))
        requireView().findViewById<CardView>(R.id.cardDocumentsCategory)
            .setOnClickListener(DocumentsCategoryClickListener(this))
        requireView().findViewById<CardView>(R.id.cardDownloadCategory)
            .setOnClickListener(DownloadCategoryClickListener(this))
        requireView().findViewById<CardView>(R.id.cardAppsCategory)
            .setOnClickListener(AppsCategoryClickListener(this))

        requireView().findViewById<RelativeLayout>(R.id.linInternalStorage)
            .setOnClickListener(InternalStorageClickListener(this))

        // The search button of the action bar gets its listener here, after the card listeners.
        actionBarView?.findViewById<RelativeLayout>(R.id.imgSearch)
            ?.setOnClickListener(NavHideClickListener(this))
    }

    /**
     * Reads the six cached category sizes, posts their labels and the used/total text to the UI
     * thread, then builds the storage bar segments. If the fragment has no activity, every cached
     * size is null and the posted label and capacity updates are skipped. The bar is still
     * computed.
     */
    fun loadStorageStats() {
        val imageBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "imageSize") else null
        val videoBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "videoSize") else null
        val musicBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "musicSize") else null
        val documentsBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "documetnSize") else null
        val downloadBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "downloadSize") else null
        val appsBytes: Long? =
            if (activity != null) getLongPreference(activity!!, "apkSize") else null
        // The sizes are captured in the runnable when it is built, so the labels show the values
        // read just above.
        if (activity != null) activity!!.runOnUiThread(
            StorageSizeUpdater(
                this@HomeFragment,
                imageBytes,
                videoBytes,
                musicBytes,
                documentsBytes,
                downloadBytes,
                appsBytes
            )
        )
        // The same path is used for both figures, so usedBytes and the percentages below describe
        // a single volume.
        val totalBytes = s.getTotalSpace("/storage/emulated/0/")
        val freeBytes = s.getFreeSpace("/storage/emulated/0/")
        var usedBytes = totalBytes - freeBytes
        val storageOptions = listOf<Int>(16, 32, 64, 128, 256, 512)
        val storageCapacities = listOf<Long>(
            16L * 1024 * 1024 * 1024,
            32L * 1024 * 1024 * 1024,
            64L * 1024 * 1024 * 1024,
            128L * 1024 * 1024 * 1024,
            256L * 1024 * 1024 * 1024,
            512L * 1024 * 1024 * 1024,
            1024L * 1024 * 1024 * 1024
        )
        // Round the reported total to the nearest nominal storage capacity
        val closestCapacity = storageCapacities.minByOrNull { abs(totalBytes - it) }
        // The capacity list is not empty, so minByOrNull always returns a value. Example: a
        // reported 119 GiB is 9 GiB from 128 and 55 GiB from 64, so totalSpace becomes 128 GiB. On
        // a tie, minByOrNull returns the first match, so the smaller capacity wins.
        val totalSpace = closestCapacity ?: 0L
        // Used space is measured against the rounded capacity, so the gap between nominal and
        // reported size counts as used. With 20 GiB free on 128 GiB, this shows 108 GiB.
        usedBytes = totalSpace - freeBytes
        if (activity != null) activity!!.runOnUiThread(
            CapacityTextUpdater(
                this@HomeFragment, usedBytes, totalSpace
            )
        )
        // Each PlaybackState is one bar segment, with speed holding its percent and position its
        // color resource. Segments are drawn in the order they are added.
        val parts = ArrayList<PlaybackState>()
        var part = PlaybackState()
        // The division is on Long values, so the percent is truncated before it becomes a Float.
        // For example, 3 GiB of images on 64 GiB gives 300/64 = 4, so 4.0.
        val imagePercent =
            if (imageBytes == null) 0.0f else (imageBytes * 100 / totalSpace).toFloat()
        part.speed = imagePercent
        part.position = R.color.progress_green
        parts.add(part)
        part = PlaybackState()
        val videoPercent =
            if (videoBytes == null) 0.0f else (videoBytes * 100 / totalSpace).toFloat()
        part.speed = videoPercent
        part.position = R.color.progress_blue
        parts.add(part)
        part = PlaybackState()
        val musicPercent =
            if (musicBytes == null) 0.0f else (musicBytes * 100 / totalSpace).toFloat()
        part.speed = musicPercent
        part.position = R.color.progress_red
        parts.add(part)
        part = PlaybackState()
        val docPercent =
            if (documentsBytes == null) 0.0f else (documentsBytes * 100 / totalSpace).toFloat()
        part.speed = docPercent
        part.position = R.color.progress_orange
        parts.add(part)
        part = PlaybackState()
        val appsPercent =
            if (appsBytes == null) 0.0f else (appsBytes * 100 / totalSpace).toFloat()
        part.speed = appsPercent
        part.position = R.color.progress_purple
        parts.add(part)
        // Downloads get no segment of their own (their files are counted in the other categories
        // or here). The result goes negative when the cached sizes add up to more than the used bytes.
        val otherBytes =
            totalBytes - freeBytes - ((imageBytes ?: 0L) + (videoBytes ?: 0L) + (musicBytes ?: 0L) + (documentsBytes
                ?: 0L) + (appsBytes ?: 0L))
        part = PlaybackState()
        part.speed = ((otherBytes * 100 / totalSpace)).toFloat()
        part.position = R.color.progress_dark_grey
        parts.add(part)
        part = PlaybackState()
        // This is the gap between the nominal capacity and the reported total. For 119 GiB rounded
        // to 128 GiB it is 9 GiB, and 9*100/128 truncates to 7.
        val slackBytes = totalSpace - totalBytes
        part.speed = ((slackBytes * 100 / totalSpace)).toFloat()
        part.position = R.color.progress_dark_grey
        parts.add(part)
        part = PlaybackState()
        // In bytes, the five categories, other, slack and free add up to exactly totalSpace. Each
        // percent is truncated on its own, so the drawn total can fall a few points below 100.
        part.speed = ((freeBytes * 100 / totalSpace)).toFloat()
        part.position = R.color.progress_grey
        parts.add(part)
        // requireView throws when the fragment has no view. That exception is caught and printed,
        // so the bar is left unchanged.
        try {
            // mutate gives this bar its own drawable state, so setting the alpha to 0 hides the
            // thumb without changing other users of the same drawable.
            requireView().findViewById<CustomProgressBar>(R.id.iStorageProgress).thumb.mutate()
                .setAlpha(0)
            requireView().findViewById<CustomProgressBar>(R.id.iStorageProgress)
                .progressItems = parts
            requireView().findViewById<CustomProgressBar>(R.id.iStorageProgress).invalidate()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true in every case, whatever the fragment's state.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * The bundle is nested under the "bundle" extra, so FragmentViewActivity receives the category
     * arguments inside that extra and not as top-level extras.
     */
    fun openFragmentViewActivity(bundle: Bundle) {
        App.getInstance().showAdThen {
            val context = context
            // Null when there is no context (Home was left meanwhile): then nothing happens. False
            // leads to a permission request, true starts the activity.
            val permissionGranted = if (context == null) null else hasStoragePermission(context)
            if (permissionGranted == false) {
                s.Q0(context as MainActivity, 1)
            }
            if (permissionGranted == true) {
                val intent = Intent(requireContext(), FragmentViewActivity::class.java)
                intent.putExtra("bundle", bundle)
                startActivity(intent)
            }
        }
    }

    /**
     * Wraps the category under "fragmentCategory" in a new Bundle, which openFragmentViewActivity
     * can then pass on unchanged.
     */
    fun newCategoryArguments(category: Int): Bundle {
        val arguments = Bundle()
        arguments.putInt("fragmentCategory", category)
        return arguments
    }

    companion object {
        const val defaultCategory = 0
    }
}
