/*
 * Lists attachment strings passed in the "docs" extra and opens PdfViewerActivity for the one
 * tapped, passing it as "pdfUrl". In onCreate, dataBinding must run before setUpRecyclerView,
 * because the adapter receives the list reference that exists at that moment. A list assigned to
 * _arrayPdf later would not reach the adapter.
 */
package com.ui.pdf.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.ui.base.BaseActivity
import com.ui.pdf.adapter.PdfListingAdapter
import com.veltemex.school.R

import kotlinx.android.synthetic.main.activity_pdf_listing.*

class PdfListingActivity : BaseActivity() , PdfListingAdapter.IPdfClicked {

    private lateinit var _pdfAdapter: PdfListingAdapter
    // Starts empty, so a launch without "docs" shows an empty list.
    private var _arrayPdf: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_listing)
        setUpActionbar()
        dataBinding()
        setUpRecyclerView()
    }

    private fun dataBinding()
    {
        val extras = intent.extras
        if (extras != null && extras.containsKey("docs")) {
            _arrayPdf = extras.getSerializable("docs") as ArrayList<String>
        }
    }

    private fun setUpActionbar() {
        supportActionBar?.let {
            it.title = getString(R.string.attachments)
            it.setDisplayShowTitleEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setUpRecyclerView()
    {
        val layoutManager = LinearLayoutManager(this)
        rvPdf.layoutManager = layoutManager
        rvPdf.itemAnimator = DefaultItemAnimator()
        // The activity serves as both the Context and the click listener.
        _pdfAdapter = PdfListingAdapter(this, _arrayPdf, this)
        rvPdf.adapter = _pdfAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action-bar up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // The string goes under the "pdfUrl" key, which is the key PdfViewerActivity reads.
    override fun onPdfClicked(pos: Int, pdfUrl: String) {
        val intent = Intent(this, PdfViewerActivity::class.java)
        Bundle().also {
            it.putString("pdfUrl", pdfUrl)
            intent.putExtras(it)
        }
        startActivity(intent)
    }


}
