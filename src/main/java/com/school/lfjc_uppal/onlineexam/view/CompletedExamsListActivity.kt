/*
 * Shows the signed-in user's completed exams in a swipe-to-refresh list and opens the key paper
 * for a tapped exam. onCreate wires the view model observers and issues the first fetch, then
 * builds the RecyclerView and adapter. The view model then drives the screen through three
 * LiveData streams: results rebind the adapter, errors show a Snackbar, and the loading flag
 * switches between the full-screen progress layout and the swipe spinner. Taps come back through
 * IExamClicked and start ResultsKeyActivity with the exam id and question count.
 */
package com.school.lfjc_uppal.onlineexam.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.school.lfjc_uppal.onlineexam.GetExamsBody
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.ext.showSnackMessage
import com.school.lfjc_uppal.onlineexam.model.ExamListData
import com.school.lfjc_uppal.onlineexam.model.KeyPaperExams
import com.school.lfjc_uppal.onlineexam.view.adapter.CompletedExamsListingAdapter
import com.school.lfjc_uppal.onlineexam.viewmodel.CompletedExamsListViewModel
import com.veltemex.school.R
import com.veltemex.school.util.loginuserdata.LoginUserPreference
import kotlinx.android.synthetic.main.activity_completed_exams_list.*

class CompletedExamsListActivity : AppCompatActivity(),
    CompletedExamsListingAdapter.IExamClicked{

    private lateinit var _completedExamsListViewModel: CompletedExamsListViewModel
    private lateinit var _examsAdapter: CompletedExamsListingAdapter
    // Starts empty. A response with non-null exams_data replaces it, while a null exams_data keeps
    // the previous list.
    private var _arrayExamsList: ArrayList<ExamListData>  = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_completed_exams_list)
        // The action bar can be null under a theme without one, in which case the setup is
        // skipped.
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.completed_exams)
        }
        // The fetch starts before _examsAdapter is created, but LiveData only delivers once the
        // activity is at least STARTED, so bindDataAdapter never sees an uninitialised adapter.
        initializeViewModel()
        setUpRecyclerView()
    }

    private fun setUpRecyclerView(){
        // Pull-to-refresh reruns the same fetch; the spinner is cleared by the loading or error
        // observers, not here.
        swipeExamsContainer.setOnRefreshListener {
            fetchExams()
        }

        rvExamLists.layoutManager = LinearLayoutManager(this)
        rvExamLists.itemAnimator = DefaultItemAnimator()
        // The activity is passed for both arguments; it implements IExamClicked, so item taps
        // arrive at onKeyPaperClicked.
        _examsAdapter = CompletedExamsListingAdapter(this, this)
        rvExamLists.adapter = _examsAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts as Back; the call still falls through to super.
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


    private fun initializeViewModel(){

        // The view model is scoped to this activity, so it outlives rotations, yet each recreation
        // observes again and fetches again.
        _completedExamsListViewModel = ViewModelProvider(this).get(CompletedExamsListViewModel::class.java)
        observeExamViewModel()
        fetchExams()
    }

    private fun fetchExams(){
        // With no stored userId nothing is requested, and the screen stays in its initial state
        // with no message.
        val userId = LoginUserPreference.getInstance(this).userId

        userId?.let {
            _completedExamsListViewModel.getCompletedExamsList(
                getExamsBody = GetExamsBody(user_id = it)
            )
        }
    }
    private fun observeExamViewModel() {

        // Observable response data model

        _completedExamsListViewModel.responseData.observe(this) {
            progressLayout.hide()
            handleExamResponse(examResponseModel = it)
        }


        // Observable Api Error data

        _completedExamsListViewModel.apiError.observe(this) {
            progressLayout.hide()
            // An error must stop the swipe spinner itself, because a failed call may not emit a
            // loading=false.
            if (swipeExamsContainer.isRefreshing) swipeExamsContainer.isRefreshing = false
            // A null or empty error message hides the progress without showing a Snackbar.
            if (it.isNullOrEmpty()){
                return@observe
            }
            examListContent.showSnackMessage(message = it)
        }

        // Observable Loading Data

        _completedExamsListViewModel.loadingIndicator.observe(this) {
            // While a swipe refresh is running, its own spinner stands in for the progress layout,
            // so the two indicators never show at once; false clears both.
            if (it) {
                if (!swipeExamsContainer.isRefreshing) {
                    progressLayout.show()
                }
            } else {
                if (swipeExamsContainer.isRefreshing)
                    swipeExamsContainer.isRefreshing = false
                progressLayout.hide()
            }
        }
    }

    private fun handleExamResponse(examResponseModel: KeyPaperExams){
        // A null exams_data still rebinds, which redraws the previous list and empty state.
        if (examResponseModel.exams_data != null){
            _arrayExamsList = examResponseModel.exams_data
        }
        bindDataAdapter()
    }

    private fun bindDataAdapter(){
        _examsAdapter.setData(examList = _arrayExamsList)
        _examsAdapter.notifyDataSetChanged()
        // The empty-state layout follows the list size, e.g. zero exams shows noExamsLayout
        // instead of a blank list.
        if (_arrayExamsList.isEmpty()){
            noExamsLayout.show()
        } else {
            noExamsLayout.hide()
        }
    }

    override fun onKeyPaperClicked(pos: Int, examItem: ExamListData) {
        val intent = Intent(this, ResultsKeyActivity::class.java)

        val bundle = Bundle()
        // The receiving activity must read these same keys, "examId" and "totalQuestions", from
        // its extras.
        bundle.putString("examId", examItem.id)
        bundle.putInt("totalQuestions", examItem.total_questions.toInt())
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
