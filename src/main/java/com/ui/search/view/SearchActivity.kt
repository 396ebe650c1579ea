/*
 * Searches the user's messages and shows them page by page in rvMessages. Each new search text
 * starts again at page 1. The scroll listener asks for the next page while _isLoading and
 * _isLastPage allow it, and each result is appended to _messages before the adapter gets a copy. A
 * tapped message opens its documents, video, link or reply screen. A video is played from the
 * device if found there; otherwise the user chooses between downloading with a progress dialog and
 * streaming.
 */
package com.ui.search.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.OnProgressListener
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.ext.showSnackMessage
import com.school.lfjc_uppal.onlineexam.module.BodyFormations
import com.school.skoolcom.search.model.MessageData
import com.school.skoolcom.search.view.adapter.MessageAdapter
import com.ui.base.BaseActivity
import com.ui.pdf.view.PdfListingActivity
import com.ui.pdf.view.PdfViewerActivity
import com.ui.search.viewmodel.SearchMessageViewModel
import com.veltemex.school.R
import com.veltemex.school.homework.HomePreviewActivity
import com.veltemex.school.homework.HomeWorkAdapter
import com.veltemex.school.homework.ReplayHomwActivity
import com.veltemex.school.onlineexam.ext.showAlertForDownloadingOffline
import com.veltemex.school.util.Constants
import com.veltemex.school.util.IDownloadAlertCallbacks
import com.veltemex.school.util.PaginationListener
import com.veltemex.school.util.dismissAlertDialog
import com.veltemex.school.util.downloadFile
import com.veltemex.school.util.getDownloadProgressAlert
import com.veltemex.school.util.getFileFromInternalDirectory
import com.veltemex.school.util.loginuserdata.LoginUserPreference
import com.veltemex.school.util.showAlertDialog

import kotlinx.android.synthetic.main.activity_search.*

/**
 * Searches the user's messages page by page ("limit" is the page number, as on the home screen)
 * and opens what a tapped message holds.
 */
class SearchActivity : BaseActivity(), MessageAdapter.INotificationClicked, IDownloadAlertCallbacks {

    private lateinit var _searchViewModel: SearchMessageViewModel
    private lateinit var _messageAdapter: MessageAdapter
    private val _messages: ArrayList<MessageData> = ArrayList()
    private var _searchText = ""
    // Page numbers start at 1. startSearch resets it and loadMoreItems raises it before each
    // fetch.
    private var _page = 1
    // Set when a request starts and cleared by either a response or an error, so the scroll
    // listener asks for one page at a time.
    private var _isLoading = false
    // Set by the first empty page and cleared only by a new search.
    private var _isLastPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        supportActionBar?.let {
            it.title = getString(R.string.search)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        setUpRecyclerView()
        _searchViewModel = ViewModelProvider(this).get(SearchMessageViewModel::class.java)
        observeSearchViewModel()
        btnSearch.setOnClickListener { startSearch() }
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) startSearch()
            // True only for the search action, so other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        rvMessages.layoutManager = layoutManager
        _messageAdapter = MessageAdapter(this, this)
        rvMessages.adapter = _messageAdapter
        rvMessages.addOnScrollListener(object : PaginationListener(layoutManager) {
            override fun loadMoreItems() {
                // The page is raised before the request; the next response is appended to what is
                // already listed.
                _page += 1
                fetchMessages()
            }

            override fun isLastPage(): Boolean = _isLastPage

            override fun isLoading(): Boolean = _isLoading
        })
    }

    private fun startSearch() {
        _searchText = etSearch.text.toString().trim()
        // Blank or spaces-only input changes nothing: the previous results and paging state stay.
        if (_searchText.isEmpty()) return
        hideSoftKeyboard()
        _page = 1
        _isLastPage = false
        // Clearing here, before the request, makes the next response form the new list instead of
        // being appended to the old search.
        _messages.clear()
        fetchMessages()
    }

    // Sends userId, user type, page and search text through BodyFormations; the page goes as text,
    // such as "2".
    private fun fetchMessages() {
        _isLoading = true
        val userInfo = LoginUserPreference.getInstance(this)
        _searchViewModel.fetchMessages(
            BodyFormations.formGetSearchMessageBody(
                userInfo.userId, userInfo.getusers_type_id(), _page.toString(), _searchText
            )
        )
    }

    private fun observeSearchViewModel() {
        _searchViewModel.messagesData.observe(this) {
            _isLoading = false
            // A null response counts as an empty page, which ends paging and appends nothing.
            val page = it?.resData ?: ArrayList()
            // An empty page ends the paging for this search text.
            if (page.isEmpty()) _isLastPage = true
            _messages.addAll(page)
            // The adapter gets a copy, so later additions to _messages do not change its list
            // until the next setData.
            _messageAdapter.setData(ArrayList(_messages))
            if (_messages.isEmpty()) noMessages.show() else noMessages.hide()
        }
        _searchViewModel.messageError.observe(this) {
            // An empty error (the no-error value) is ignored before _isLoading is cleared, so only
            // real errors re-open loading.
            if (it.isNullOrEmpty()) return@observe
            _isLoading = false
            rvMessages.showSnackMessage(it)
        }
        _searchViewModel.loadingIndicator.observe(this) {
            if (it) searchProgress.show() else searchProgress.hide()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onNotificationClicked(pos: Int, messageData: MessageData, view: View) {
        val docs = messageData.docs ?: ArrayList()
        when (messageData.notification_type) {
            Constants.NotificationType.Image.type, Constants.NotificationType.Pdf.type -> {
                // Image and Pdf messages with two or more documents open the listing. A single Pdf
                // opens the viewer, a single image opens the preview, and no documents does
                // nothing.
                if (docs.size > 1) {
                    startActivity(Intent(this, PdfListingActivity::class.java).putExtras(Bundle().also {
                        it.putSerializable("docs", docs)
                    }))
                } else if (docs.size == 1 && messageData.notification_type == Constants.NotificationType.Pdf.type) {
                    startActivity(Intent(this, PdfViewerActivity::class.java).putExtra("pdfUrl", docs[0]))
                } else if (docs.size == 1) {
                    startActivity(Intent(this, HomePreviewActivity::class.java).putExtra("imageUrl", docs[0]))
                }
            }
            // Video goes through the local-or-download choice while Youtube opens in a browser; a
            // null video_url does nothing.
            Constants.NotificationType.Video.type -> messageData.video_url?.let { openVideo(it) }
            Constants.NotificationType.Youtube.type -> messageData.video_url?.let { openUrl(it) }
        }
    }

    override fun onReplyMessageClicked(pos: Int, messageData: MessageData) {
        val intent = Intent(this, ReplayHomwActivity::class.java)
        intent.putExtra("batchId", messageData.batch_id)
        intent.putExtra("teacherId", messageData.session_user_id)
        startActivity(intent)
    }

    override fun onJoinClassClicked(pos: Int, messageData: MessageData) {
        // Opens only the first link found in the message text; a message with none does nothing.
        HomeWorkAdapter.extractUrls(messageData.message).firstOrNull()?.let { openUrl(it) }
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE))
    }

    /**
     * A video already downloaded plays from the device; otherwise the user picks download or
     * streaming.
     */
    private fun openVideo(videoUrl: String) {
        // A non-null file means the video is on the device and plays from there; otherwise the
        // download-or-stream dialog appears with this activity as its callback.
        val downloaded = getFileFromInternalDirectory(videoUrl)
        if (downloaded != null) openFromLocalStorage(downloaded)
        else showAlertForDownloadingOffline(videoUrl, this)
    }

    override fun onLaterClicked(downloadUrl: String) {
        // The dialog's later choice streams the video without downloading it.
        playVideoFromOnline(downloadUrl)
    }

    override fun onDownloadVideoClicked(downloadUrl: String) {
        val (dialog, progressView, percentage) = getDownloadProgressAlert()
        dialog.showAlertDialog()
        downloadFile(downloadUrl, OnProgressListener { progress ->
            val done: Float = progress.currentBytes.toFloat() / progress.totalBytes * 100
            progressView.setProgress(done)
            percentage.text = "${done.toInt()}%"
        }, object : OnDownloadListener {
            override fun onDownloadComplete() {
                dialog.dismissAlertDialog()
                // Calls openVideo again after the download, so the local-file check decides how to
                // play it.
                openVideo(downloadUrl)
            }

            override fun onError(error: Error?) {
                // The progress dialog is dismissed on failure as on success; the user only sees a
                // snackbar and nothing plays.
                dialog.dismissAlertDialog()
                rvMessages.showSnackMessage("Download failed.")
            }
        })
    }
}
