/*
 * Lists the student's open exams and runs one exam at a time in examContainer, with the list
 * hidden. Start asks OnlineExamsViewModel for the questions. When they arrive, the question screen
 * is inflated, the countdown starts and the first question shows. Each option tap records the
 * answer locally and sends it at once. Submit, or the end of the countdown, sends all recorded
 * answers, and only a successful save goes on to submit_exam. The submit response closes the exam,
 * resets the stored timer values and reloads the list.
 */
package com.school.lfjc_uppal.onlineexam.view

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.school.lfjc_uppal.onlineexam.GetSaveAnswerBody
import com.school.lfjc_uppal.onlineexam.GetSubmitExamBody
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.ext.showSnackMessage
import com.school.lfjc_uppal.onlineexam.model.ExamListData
import com.school.lfjc_uppal.onlineexam.model.QuestionData
import com.school.lfjc_uppal.onlineexam.module.BodyFormations
import com.school.lfjc_uppal.onlineexam.view.adapter.OnlineExamsAdapter
import com.school.lfjc_uppal.onlineexam.viewmodel.OnlineExamsViewModel
import com.school.skoolcom.onlineexam.model.QuestionAnswer
import com.veltemex.school.R
import com.veltemex.school.databinding.QuestionFragmentBinding
import com.veltemex.school.databinding.QuestionItemBinding
import com.veltemex.school.util.loginuserdata.LoginUserPreference
import kotlinx.android.synthetic.main.activity_online_exams.*

/**
 * The student's open exams; a started exam shows its questions one at a time under a countdown
 * (kept in LoginUserPreference's timer values), saves each answer, and Submit (or the end of the
 * time) saves all answers and submits the exam.
 */
class OnlineExamsActivity : AppCompatActivity(), OnlineExamsAdapter.IStartExam {

    private lateinit var _viewModel: OnlineExamsViewModel
    private lateinit var _examsAdapter: OnlineExamsAdapter
    private lateinit var _prefs: LoginUserPreference
    // The exam and question bindings are non-null only between startQuestions and closeExam, so
    // every use goes through ?. or an early return.
    private var _examBinding: QuestionFragmentBinding? = null
    private var _questionBinding: QuestionItemBinding? = null
    private var _exam: ExamListData? = null
    private var _questions: ArrayList<QuestionData> = ArrayList()
    // Question id to the chosen option number ("1" to "4").
    private val _answers = LinkedHashMap<String, String>()
    // Index into _questions of the question on screen; the Previous/Next enabled flags keep it
    // within 0..size-1.
    private var _position = 0
    // Kept so that submit, close and onDestroy can cancel the countdown before it ticks or
    // finishes again.
    private var _timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_exams)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = getString(R.string.online_exams)
        }
        _prefs = LoginUserPreference.getInstance(this)
        rvOnlineExams.layoutManager = LinearLayoutManager(this)
        _examsAdapter = OnlineExamsAdapter(this, this)
        rvOnlineExams.adapter = _examsAdapter
        btnCompletedExams.setOnClickListener {
            startActivity(Intent(this, CompletedExamsListActivity::class.java))
        }
        _viewModel = ViewModelProvider(this).get(OnlineExamsViewModel::class.java)
        observeViewModel()
        fetchExams()
    }

    // A null userId is passed through as-is to BodyFormations.
    private fun fetchExams() = _viewModel.getExams(BodyFormations.formGetExamsBody(_prefs.userId))

    private fun observeViewModel() {
        _viewModel.loadingIndicator.observe(this) {
            if (it) examsProgress.show() else examsProgress.hide()
        }
        // The base view model sets apiError to "" after each success, so the empty check keeps a
        // snackbar from showing on every good response.
        _viewModel.apiError.observe(this) {
            if (!it.isNullOrEmpty()) onlineExamsContent.showSnackMessage(message = it)
        }
        _viewModel.examsData.observe(this) {
            val exams = it.exams_data ?: ArrayList()
            _examsAdapter.setData(exams)
            if (exams.isEmpty()) noOnlineExams.show() else noOnlineExams.hide()
        }
        _viewModel.questionsData.observe(this) {
            val questions = it.questions_data
            // A null or empty question list shows the server message (or no_questions), and the
            // exam screen is never opened.
            if (questions.isNullOrEmpty()) {
                onlineExamsContent.showSnackMessage(it.display_msg ?: getString(R.string.no_questions))
            } else {
                startQuestions(questions)
            }
        }
        // Once the answers are stored the exam is submitted; otherwise Submit can be tried again.
        _viewModel.saveAllData.observe(this) {
            // success is compared as the text "true". Any other value shows the message and
            // re-enables Submit, which submitExam had disabled.
            if (it.success == "true") {
                _viewModel.submitExam(GetSubmitExamBody(exam_id = _exam?.id ?: "", user_id = _prefs.userId ?: ""))
            } else {
                onlineExamsContent.showSnackMessage(it.display_msg)
                _examBinding?.btnSubmit?.isEnabled = true
            }
        }
        _viewModel.submitData.observe(this) {
            it.display_msg?.let { message -> onlineExamsContent.showSnackMessage(message) }
            // closeExam runs even when display_msg is null; fetchExams then reloads the open exams
            // list.
            closeExam()
            fetchExams()
        }
    }

    // Remembers the exam before the questions arrive, because startTimer, saveAnswer and
    // submitExam read its id and duration later.
    override fun onStartExamClicked(examItem: ExamListData) {
        _exam = examItem
        _viewModel.getQuestions(BodyFormations.formGetQuestionsBody(examItem.id))
    }

    private fun startQuestions(questions: ArrayList<QuestionData>) {
        _questions = questions
        // Answers and position are reset so that a previous exam's answers are never sent with
        // this one.
        _answers.clear()
        _position = 0
        // Both layouts attach to their parents here; closeExam removes them with
        // examContainer.removeAllViews.
        val examBinding = QuestionFragmentBinding.inflate(layoutInflater, examContainer, true)
        val questionBinding = QuestionItemBinding.inflate(layoutInflater, examBinding.questionLayout, true)
        // Option i sends answer number i + 1, so option1 gives "1" and option4 gives "4", matching
        // the option numbers the API uses.
        listOf(questionBinding.option1, questionBinding.option2, questionBinding.option3, questionBinding.option4)
            .forEachIndexed { i, option -> option.setOnClickListener { saveAnswer((i + 1).toString()) } }
        // No bounds check here: showQuestion disables Previous at position 0 and Next at the last
        // question, so _position cannot leave the list.
        examBinding.btnPrevious.setOnClickListener { _position--; showQuestion() }
        examBinding.btnNext.setOnClickListener { _position++; showQuestion() }
        examBinding.btnSubmit.setOnClickListener { submitExam() }
        _examBinding = examBinding
        _questionBinding = questionBinding
        examsListLayout.hide()
        // The timer starts before the first question shows, so the full duration counts from the
        // moment the screen opens.
        startTimer()
        showQuestion()
    }

    private fun showQuestion() {
        // Reads the question first, so an out-of-range _position fails even when the binding is
        // gone.
        val question = _questions[_position]
        val binding = _questionBinding ?: return
        binding.questionModel = question
        binding.executePendingBindings()
        if (question.passage.isNullOrEmpty()) binding.txtPassage.hide() else binding.txtPassage.show()
        // Clears the old question's choice, then re-checks the stored one: answer "3" checks
        // option3. Non-numeric or out-of-range answers check nothing. Setting isChecked does not
        // fire the click listeners, so restoring a choice does not send it again.
        binding.optionsGroup.clearCheck()
        val options = listOf(binding.option1, binding.option2, binding.option3, binding.option4)
        _answers[question.id]?.toIntOrNull()?.let { options.getOrNull(it - 1)?.isChecked = true }
        _examBinding?.let {
            it.txtQuestionCount.text = getString(R.string.question_count, _position + 1, _questions.size)
            it.btnPrevious.isEnabled = _position > 0
            // With 5 questions, Next is disabled at position 4 and Previous at 0; with one
            // question, both are disabled.
            it.btnNext.isEnabled = _position < _questions.size - 1
        }
    }

    private fun saveAnswer(answer: String) {
        val question = _questions[_position]
        // Keyed by question id, so tapping a new option for the same question replaces the earlier
        // answer and keeps one entry per question.
        _answers[question.id] = answer
        // Sent with no result target: only the loading flag and apiError react, and a failure does
        // not remove the local answer.
        _viewModel.saveAnswer(
            GetSaveAnswerBody(_exam?.id ?: "", _prefs.userId ?: "", question.id, answer)
        )
    }

    private fun startTimer() {
        // Duration is in minutes. "45" gives 45 × 60000 = 2,700,000 ms; a missing or non-numeric
        // duration falls back to 60 minutes, 3,600,000 ms.
        val duration = (_exam?.duration?.toLongOrNull() ?: 60) * 60000
        val endTime = System.currentTimeMillis() + duration
        // Stores the total, the time left, the running flag and the absolute end time in
        // LoginUserPreference, then refreshes the time left on every one-second tick.
        _prefs.setTimerValues(duration, duration, true, endTime)
        _timer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _prefs.setTimerValues(duration, millisUntilFinished, true, endTime)
                showTimeLeft(millisUntilFinished)
            }

            override fun onFinish() {
                showTimeLeft(0)
                // Time running out submits whatever answers exist, the same way a Submit tap does.
                submitExam()
            }
        }.start()
    }

    private fun showTimeLeft(millis: Long) {
        // Minutes and the seconds within the minute: 125,000 ms shows 2 and 5.
        _examBinding?.txtTimer?.text = getString(R.string.time_left, millis / 60000, millis / 1000 % 60)
    }

    private fun submitExam() {
        // The timer is cancelled and Submit disabled before the request, so a tap and the timer's
        // end cannot both start a submission while one is pending.
        _timer?.cancel()
        _examBinding?.btnSubmit?.isEnabled = false
        // The LinkedHashMap keeps answers in the order each question was first answered;
        // unanswered questions are not sent, while _questions.size still gives the total.
        val answers = ArrayList(_answers.map { QuestionAnswer(question_id = it.key, answer = it.value) })
        _viewModel.saveAllAnswers(
            BodyFormations.formSaveAllAnswersBody(
                answers,
                _exam?.id ?: "",
                _prefs.userId ?: "",
                _prefs.clzId ?: "",
                _prefs.courseId ?: "",
                _prefs.branchId ?: "",
                _prefs.semId ?: "",
                _prefs.secId ?: "",
                _prefs.userName ?: "",
                _questions.size
            )
        )
    }

    private fun closeExam() {
        _timer?.cancel()
        // The running flag and the remaining time go to zero; the first value is read back from
        // _prefs.startTime.
        _prefs.setTimerValues(_prefs.startTime, 0, false, 0)
        examContainer.removeAllViews()
        _examBinding = null
        _questionBinding = null
        // Clearing _exam makes later body builders fall back to "" for the exam id.
        _exam = null
        examsListLayout.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Stops the countdown, so it cannot tick or submit after the activity is gone.
        _timer?.cancel()
        super.onDestroy()
    }
}
