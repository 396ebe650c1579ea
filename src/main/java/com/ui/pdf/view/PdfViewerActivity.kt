/*
 * Displays one PDF named by the "pdfUrl" extra. If isPdfAvailable reports a local copy, it is
 * opened from getPdfFile in pdfView. Otherwise downloadPdf fetches it while a percentage is shown,
 * and bindPdfContent runs again when the download completes. The download menu item copies the
 * local file with downloadFileInMobile. Every step is keyed on _pdfUrl. If _pdfUrl is empty,
 * nothing is loaded and the title stays the app name.
 */
package com.ui.pdf.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.downloader.Progress
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.ext.showSnackMessage
import com.school.lfjc_uppal.onlineexam.ext.showSuccessSnackMessage
import com.ui.base.BaseActivity
import com.veltemex.school.R
import com.veltemex.school.util.checkIfFileAlreadyDownloaded
import com.veltemex.school.util.downloadFileInMobile
import com.veltemex.school.util.downloadPdf
import com.veltemex.school.util.getPdfFile
import com.veltemex.school.util.getUrlLastSegment
import com.veltemex.school.util.isPdfAvailable

import kotlinx.android.synthetic.main.activity_pdf_viewer.*

import java.io.File

class PdfViewerActivity : BaseActivity(), OnPageChangeListener, OnLoadCompleteListener,
    OnPageErrorListener {

    /**
     * An empty string means no URL was supplied, and dataBindings then skips all loading.
     */
    private var _pdfUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        setUpActionbar()
        dataBindings()
    }

    /**
     * Returning true makes the inflated menu, which holds the download item, visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_download, menu)
        return true
    }

    private fun dataBindings()
    {
        // A missing extras bundle, a missing key and a null value all leave _pdfUrl as "".
        if (intent.extras != null) {
            if (intent.extras!!.containsKey("pdfUrl")) {
                _pdfUrl = intent.extras?.getString("pdfUrl") ?: ""
            }
        }

        // The title and content are set only when a URL exists, so the title set by setUpActionbar
        // remains otherwise.
        if (_pdfUrl.isNotEmpty()) {
            setActionbarTitle()
            bindPdfContent()
        }
    }

    private fun setUpActionbar() {
        supportActionBar?.let {
            it.title = getString(R.string.app_name)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setActionbarTitle() {
        supportActionBar?.let {
            it.title = getUrlLastSegment(_pdfUrl)
        }
    }

    /**
     * Called from onCreate and again from onDownloadComplete, so a freshly downloaded file goes
     * through the same availability check before opening.
     */
    private fun bindPdfContent() {
        if (isPdfAvailable(_pdfUrl)) {
            openPdfFile()
        } else {
            //no file in local device then start downloading a file.
            startDownloadingPdf()
        }
    }

    private fun openPdfFile() {

        // When getPdfFile returns null, nothing is displayed and no message is shown.
        getPdfFile(_pdfUrl).let {
            if (it != null) {
                showPdfFile(it)
            }
        }

    }

    /**
     * The activity is registered for page-change, load-complete and page-error callbacks, and
     * pages are separated by 10 dp.
     */
    private fun showPdfFile(pdfFile: File) {
        pdfView.fromFile(pdfFile)
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .scrollHandle(DefaultScrollHandle(this))
            .spacing(10) // in dp
            .onPageError(this)
            .load()

    }

    private fun startDownloadingPdf() {
        // The progress layout is shown before the download starts and hidden in both outcome
        // callbacks.
        progressPercentageLayout.show()
        downloadPdf(_pdfUrl, OnProgressListener { progress ->
            updateProgress(progress)
        },
            object : OnDownloadListener {
                // Hiding the layout before bindPdfContent keeps it off screen while the file
                // opens.
                override fun onDownloadComplete() {
                    progressPercentageLayout.hide()
                    bindPdfContent()
                }

                // On failure the progress layout is hidden and a message shown; there is no retry.
                override fun onError(error: Error?) {
                    progressPercentageLayout.hide()
                    pdfViewerContent.showSnackMessage("File not downloaded.")
                }
            })
    }

    private fun updateProgress(progress: Progress) {
        // Converting to Float before dividing avoids integer division. For example, 512 of 2048
        // bytes gives 0.25 × 100 = 25.0. While the total is unknown (0 or less), it stays 0.
        val percentage: Float = if (progress.totalBytes > 0) progress.currentBytes.toFloat() / progress.totalBytes * 100 else 0f
        // The value passed here ranges from 0 to 100, or stays 0 while the total size is unknown.
        progressPercentage.setProgress(percentage)
    }

    /**
     * These listener bodies are empty, so load completion, page changes and page errors cause no
     * visible reaction.
     */
    override fun loadComplete(nbPages: Int) {

    }

    override fun onPageChanged(page: Int, pageCount: Int) {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // The item comes from menu_download, which is inflated in onCreateOptionsMenu.
            R.id.download ->
            {
                downloadClicked()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Acts only when getPdfFile returns a file. If the file is already downloaded, only a notice
     * appears. If downloadFileInMobile returns false, no message appears at all.
     */
    private fun downloadClicked()
    {
        getPdfFile(_pdfUrl).let { file ->
            if (file != null) {
                if (checkIfFileAlreadyDownloaded(file))
                {
                    pdfViewerContent.showSuccessSnackMessage("File Already Downloaded.")
                }
                else
                {
                    if (downloadFileInMobile(file))
                    {
                        pdfViewerContent.showSuccessSnackMessage("File Downloaded.")
                    }
                }
            }
        }
    }

    override fun onPageError(page: Int, t: Throwable?) {

    }


}
