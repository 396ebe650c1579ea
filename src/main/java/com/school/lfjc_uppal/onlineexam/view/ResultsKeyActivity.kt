/*
 * Shows the key paper of one submitted exam, using the examId and totalQuestions extras sent by
 * the caller. onCreate wires the view model's loading, error and key paper live data to the
 * progress bar, a snackbar and the list, then asks for the key paper at once.
 */
package com.school.lfjc_uppal.onlineexam.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.school.lfjc_uppal.onlineexam.GetExamKeyPaperBody
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.ext.showSnackMessage
import com.school.lfjc_uppal.onlineexam.view.adapter.KeyPaperAdapter
import com.school.lfjc_uppal.onlineexam.viewmodel.ResultsKeyViewModel
import com.veltemex.school.R
import com.veltemex.school.util.loginuserdata.LoginUserPreference
import kotlinx.android.synthetic.main.activity_results_key.*

/**
 * Key paper of a submitted exam (extras examId, totalQuestions).
 */
class ResultsKeyActivity : AppCompatActivity() {

    private lateinit var _viewModel: ResultsKeyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results_key)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            // totalQuestions is read as an Int; if the extra is missing, the title shows 0.
            it.title = getString(R.string.key_paper_title, intent.getIntExtra("totalQuestions", 0))
        }
        rvKeyPaper.layoutManager = LinearLayoutManager(this)
        _viewModel = ViewModelProvider(this).get(ResultsKeyViewModel::class.java)
        _viewModel.loadingIndicator.observe(this) {
            if (it) keyPaperProgress.show() else keyPaperProgress.hide()
        }
        _viewModel.apiError.observe(this) {
            // After a success apiError is "", which the empty check ignores.
            if (!it.isNullOrEmpty()) resultsKeyContent.showSnackMessage(message = it)
        }
        _viewModel.keyPaperData.observe(this) {
            // Every response builds a new adapter over its list; a null list shows an empty key
            // paper instead of failing.
            rvKeyPaper.adapter = KeyPaperAdapter(this, it.key_paper_data ?: ArrayList())
        }
        // A missing examId or userId is sent as "" rather than skipping the request.
        _viewModel.getKeyPaper(
            GetExamKeyPaperBody(
                exam_id = intent.getStringExtra("examId") ?: "",
                user_id = LoginUserPreference.getInstance(this).userId ?: ""
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
