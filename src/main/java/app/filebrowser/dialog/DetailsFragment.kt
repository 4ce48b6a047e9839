/*
 * Shows the internal-storage details screen. onCreateView installs a custom action bar view on the
 * host AppCompatActivity. onViewCreated then hides the bottom navigation and several toolbar
 * controls, titles the bar, and starts StorageStatsLoader only when storage permission is granted.
 * runCallbackOnUi lets that background work post UI updates, which FragmentCallbackRunnable runs
 * only while this fragment is still the host's current fragment.
 */
package app.filebrowser.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.config.BackPressListener
import app.fileutil.hasStoragePermission
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

class DetailsFragment : Fragment(), BackPressListener {


    /**
     * Kept so onViewCreated can reach the views inflated in onCreateView; it stays null until
     * onCreateView has run.
     */
    private var actionBarView: View? = null

    companion object{
        const val placeholderId = 0
    }

    /** Posts callBack to the UI thread of the host activity. */
    fun runCallbackOnUi(callBack: () -> Unit) {
        if (requireContext() != null) {
            // Any host that is not a FragmentViewActivity is cast to MainActivity.
            val host = (if (requireContext() is FragmentViewActivity)
                requireContext() as FragmentViewActivity
            else if (requireContext() is MainActivity)
                requireContext() as MainActivity
            else
                requireContext() as MainActivity
                    ).apply {
                // The runnable checks on the UI thread that this fragment is still current before
                // it runs the callback, so late results from a closed screen are dropped.
                runOnUiThread(FragmentCallbackRunnable(fragment = this@DetailsFragment, callBack = callBack))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Set the custom toolbar as the action bar
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val toolbarInflater = LayoutInflater.from(requireActivity())
        // Inflated here so the views exist when onViewCreated hides, recolors and titles them.
        actionBarView = toolbarInflater.inflate(R.layout.custom_actionbar, null)

        val appCompatActivity1 = requireActivity() as AppCompatActivity
        appCompatActivity1.supportActionBar?.customView = actionBarView

        return inflater.inflate(R.layout.fragment_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (context as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE

        // Hides three toolbar controls, leaving the back control and the title as the only visible
        // parts of the bar.
        actionBarView?.findViewById<ImageView>(R.id.imgMoreOption)?.visibility = View.GONE
        actionBarView?.findViewById<ImageView>(R.id.imgGrid)?.visibility = View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.imgSearch)?.visibility = View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.linParent)
            ?.setBackgroundColor(resources.getColor(R.color.main_bg))
        actionBarView?.findViewById<TextView>(R.id.txtAppName)?.apply {
            text = getString(R.string.lbl_internal_storage)
            visibility = View.VISIBLE
        }


        // Without storage permission the stats loader is never started, and the screen keeps its
        // inflated layout.
        getContext()?.let {
            if (hasStoragePermission(it)) {
                h.x.s.z(StorageStatsLoader(this))
            }
        }

        // The listener keeps this fragment and reads its context at tap time to choose the host's
        // action.
        actionBarView?.findViewById<RelativeLayout>(R.id.relBackLayout)?.setOnClickListener(BackClickListener(this))
    }

    /**
     * Always returns true, whatever the fragment's state.
     */
    override fun onBackPressed(): Boolean {
        return true
    }


}
