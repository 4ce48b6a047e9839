/*
 * Settings screen: it fills the custom action bar, sets the hidden-files checkbox and dark-mode
 * switch from stored preferences, and connects each row to its click listener. onViewCreated
 * builds a new rate-us Dialog for each view. setupDialog later styles and shows that dialog, and
 * onDestroyView dismisses it. The fragment must be hosted by an AppCompatActivity, and
 * onViewCreated also needs a MainActivity context.
 */
package app.filebrowser.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import app.config.BackPressListener
import app.fileutil.getNightMode
import app.fileutil.getShowHiddenFile
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManager

/**
 * Keeps the dialog, action bar view, review manager and rating as fields so the listener classes
 * given this fragment can reach them.
 */
class SettingsFragment : Fragment(), BackPressListener {
    @JvmField var rateUsDialog: Dialog? = null
    var actionBarView: View? = null
    var reviewManager: ReviewManager? = null
    @JvmField var rating = 0.0f
    /**
     * Must run after onViewCreated has created rateUsDialog and set its content; otherwise the
     * view lookups return null and nothing is shown.
     */
    fun setupDialog() {
        rateUsDialog?.window?.setBackgroundDrawableResource(R.color.black_30)
        val decorView = rateUsDialog?.window?.decorView
        // Stable full-screen immersive layout for the rate-us dialog
        decorView?.systemUiVisibility = 5380
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(DisplayMetrics())
        // The layout is set to match parent in both directions, so the dialog fills the window
        // over its translucent background.
        rateUsDialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With both cancel paths turned off, the dialog closes only through its own buttons or
        // through onDestroyView.
        rateUsDialog?.setCanceledOnTouchOutside(false)
        rateUsDialog?.setCancelable(false)
        val tvReview = rateUsDialog?.findViewById<AppCompatTextView>(R.id.tvReview)
        val tvLater = rateUsDialog?.findViewById<AppCompatTextView>(R.id.tvLater)
        // Listeners are connected on every call, so calling this again replaces the earlier ones
        // rather than adding more.
        tvReview?.setOnClickListener(ReviewClickListener(this))
        tvLater?.setOnClickListener(DialogDismissListener(this))
        val atrChange = rateUsDialog?.findViewById<AppCompatRatingBar>(R.id.rating)
        atrChange?.onRatingBarChangeListener =
            RatingChangeListener(this)
        if (rateUsDialog != null) {
            // Show is skipped when the dialog is already up, so repeated calls do not stack shows.
            if (rateUsDialog?.isShowing == false) {
                rateUsDialog!!.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowCustomEnabled(true)
        // Inflated with no parent because the action bar takes it as its custom view on the next
        // line.
        actionBarView = LayoutInflater.from(activity).inflate(R.layout.custom_actionbar, null)
        (activity as AppCompatActivity?)?.supportActionBar?.customView = actionBarView
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as MainActivity).findViewById<BottomNavigationView>(R.id.bottom_navigation).visibility = View.GONE
        val cbHidden = requireView().findViewById<CheckBox>(R.id.cbHiddenFiles)
        cbHidden.isChecked = getShowHiddenFile(requireContext())
        val swDark = requireView().findViewById<SwitchCompat>(R.id.swDarkMode)
        val mode = getNightMode(requireContext())
        // A stored "dark" or "light" choice wins; any other value follows the system, for example
        // a uiMode whose night bits equal UI_MODE_NIGHT_YES turns the switch on.
        swDark.isChecked = when (mode) {
            "dark" -> true
            "light" -> false
            else -> {
                val nightMode = requireContext().resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_MASK
                nightMode == Configuration.UI_MODE_NIGHT_YES
            }
        }
        // The icon is chosen from the switch state set just above, so it matches the stored or
        // system mode.
        if (requireView().findViewById<SwitchCompat>(R.id.swDarkMode).isChecked) {
            requireView().findViewById<ImageView>(R.id.imgDarkMode).setImageResource(R.drawable.ic_night_drawer)
        } else {
            requireView().findViewById<ImageView>(R.id.imgDarkMode).setImageResource(R.drawable.ic_day_drawer)
        }
        actionBarView?.findViewById<RelativeLayout>(R.id.imgMainMenu)?.visibility = View.VISIBLE
        actionBarView?.findViewById<TextView>(R.id.txtAppName)?.visibility =
            View.VISIBLE
        actionBarView?.findViewById<TextView>(R.id.txtAppName)
            ?.text =resources.getString(R.string.lbl_settings)
        actionBarView?.findViewById<ImageView>(R.id.imgMoreOption)?.visibility =
            View.GONE
        actionBarView?.findViewById<ImageView>(R.id.imgGrid)?.visibility =
            View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.imgSearch)?.visibility =
            View.GONE
        // Only created and filled here; it appears only when setupDialog is called.
        rateUsDialog = Dialog(requireContext())
        rateUsDialog?.setContentView(R.layout.dialog_rate_us)
        actionBarView?.findViewById<RelativeLayout>(R.id.linParent)
            ?.setBackgroundColor(resources.getColor(R.color.white))
        actionBarView?.findViewById<TextView>(R.id.txt_title)?.text = null
        // Listeners are attached after the switch and checkbox get their starting values, so that
        // setup does not trigger their change handlers.
        requireView().findViewById<LinearLayout>(R.id.linRateUs)
            .setOnClickListener(RateUsClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.linShare)
            .setOnClickListener(ShareAppClickListener(this))
        requireView().findViewById<SwitchCompat>(R.id.swDarkMode)
            .setOnCheckedChangeListener(NightModeSwitchListener(this))
        requireView().findViewById<RelativeLayout>(R.id.linDarkMode)
            .setOnClickListener(DarkModeClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.linShowHidden)
            .setOnClickListener(HiddenFilesClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.linPrivacyPolicy)
            .setOnClickListener(PrivacyPolicyClickListener(this))
        requireView().findViewById<CheckBox>(R.id.cbHiddenFiles)
            .setOnCheckedChangeListener(SettingsCheckedChangeListener(this))
        actionBarView?.findViewById<RelativeLayout>(R.id.imgMainMenu)
            ?.setOnClickListener(MainMenuClickListener(this))
    }

    override fun onDestroyView() {
        // The next view makes its own rate-us dialog, so this one must not outlive its view.
        rateUsDialog?.dismiss()
        super.onDestroyView()
    }

    /**
     * Always returns true for every back press while this fragment handles it.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        const val defaultFlag = 0

    }
}
