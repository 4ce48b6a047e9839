/*
 * Opens a PDF file with pdfbox and shows each page as a bitmap in a vertical list. onCreate first
 * tries loadPdf with an empty password. A protected file leads to showPasswordDialog, whose open
 * button's listener is given the password field and this activity; any other failure leads to a
 * non-cancelable error dialog. loadPdf holds one open PDDocument in document, and onDestroy closes
 * it. PageAdapter renders a page each time its row is bound.
 */
package com.velvatra.mlfilemanager.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.promotion.AdsBaseActivity
import app.ui.listeners.PdfCloseClickListener
import app.ui.listeners.PdfPasswordClickListener
import app.ui.listeners.PdfRemoveAdsClickListener
import app.ui.listeners.PdfShareClickListener
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.ImageType
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.velvatra.mlfilemanager.App
import com.velvatra.mlfilemanager.R
import kotlin.jvm.internal.Ref
import java.io.File

/** Shows the pages of the PDF at "pdfUrl" in the "bundle" extra; a protected file asks for its password first. */
class PdfViewActivity : AdsBaseActivity() {
    /**
     * Read from the "pdfUrl" entry of the "bundle" extra. When either is missing it is null, and
     * filePath.toString() then gives the text "null", which both the title and loadPdf use as the
     * path.
     */
    @JvmField var filePath: String? = null
    /** The "can't be opened" dialog of a damaged file. */
    @JvmField var dialog: Dialog? = null
    @JvmField var passwordDialog: Dialog? = null
    private var document: PDDocument? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_view)
        App.getInstance().currentActivity = this
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        filePath = intent.getBundleExtra("bundle")?.getString("pdfUrl")
        supportActionBar?.title = File(filePath.toString()).name
        findViewById<View>(R.id.tvPdfShare).setOnClickListener(PdfShareClickListener(this))
        findViewById<View>(R.id.tvPdfClose).setOnClickListener(PdfCloseClickListener(this))
        // pdfbox reads its fonts and glyph lists from the app's assets
        PDFBoxResourceLoader.init(applicationContext)
        try {
            // An empty password opens an unprotected file; a protected one throws
            // InvalidPasswordException. That catch must come before the general Exception catch,
            // because Kotlin uses the first clause that matches and InvalidPasswordException is
            // itself an Exception.
            loadPdf("")
        } catch (e: InvalidPasswordException) {
            showPasswordDialog()
        } catch (e: Exception) {
            // The button's listener is set after show(), which replaces the dialog's own dismiss
            // handling, so a tap runs only PdfCloseClickListener. getButton returns the button
            // only once the dialog has been shown.
            dialog = AlertDialog.Builder(this).setMessage(R.string.pdf_open_failed)
                .setPositiveButton(R.string.pdf_close, null).setCancelable(false).show()
                .also { it.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(PdfCloseClickListener(this)) }
        }
    }

    /** Opens the file with the password and lists its pages; throws on a wrong password or a damaged file. */
    fun loadPdf(password: String) {
        // The new document loads before the old one is closed. If loading throws, the document and
        // page list already open stay as they were.
        val doc = PDDocument.load(File(filePath.toString()), password)
        document?.close()
        document = doc
        val pages = findViewById<RecyclerView>(R.id.rvPdfPages)
        pages.layoutManager = LinearLayoutManager(this)
        pages.adapter = PageAdapter(doc)
    }

    private fun showPasswordDialog() {
        val d = AppCompatDialog(this)
        d.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.dialog_pdf_password)
        // Not cancelable, so neither back nor a tap outside the dialog dismisses the prompt.
        d.setCancelable(false)
        val field = Ref.ObjectRef<AppCompatEditText>()
        field.element = d.findViewById(R.id.etPdfPassword)
        d.findViewById<View>(R.id.btnPdfOpen)!!.setOnClickListener(PdfPasswordClickListener(field, this))
        // cancel: an interstitial, then ClosePdfViewLambda closes the viewer
        d.findViewById<View>(R.id.btnPdfCancel)!!.setOnClickListener(PdfRemoveAdsClickListener(this))
        passwordDialog = d
        d.show()
    }

    override fun onDestroy() {
        document?.close()
        super.onDestroy()
    }

    /** One ImageView a page, rendered to the screen's width when it is bound. */
    private class PageAdapter(val doc: PDDocument) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val renderer = PDFRenderer(doc)

        override fun getItemCount() = doc.numberOfPages

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context)
            // adjustViewBounds with a wrap-content height lets each row follow the bitmap's aspect
            // ratio. The 8 px bottom padding leaves a gap between pages.
            image.adjustViewBounds = true
            image.setPadding(0, 0, 0, 8)
            image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The scale is screen pixels per page point. A 1080 px wide screen and a 540 pt wide
            // crop box give 2, so the page renders 1080 px wide. If rendering fails, the row is
            // left without a bitmap.
            val scale = holder.itemView.resources.displayMetrics.widthPixels / doc.getPage(position).cropBox.width
            (holder.itemView as ImageView).setImageBitmap(runCatching { renderer.renderImage(position, scale, ImageType.RGB) }.getOrNull())
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Wraps the caller's bundle as the "bundle" extra, which onCreate reads pdfUrl from.
         */
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, PdfViewActivity::class.java).putExtra("bundle", bundle)
    }
}
