/*
 * Ties each exam endpoint to the live data OnlineExamsActivity watches, through
 * ExamsBaseViewModel.request. Every call sets the loading flag and reports failures through
 * apiError. Only saveAllData success leads the activity to call submitExam, so saveAllAnswers and
 * submitExam run in that order for one exam.
 */
package com.school.lfjc_uppal.onlineexam.viewmodel

import androidx.lifecycle.MutableLiveData
import com.data.remote.RetrofitBuilder
import com.school.lfjc_uppal.onlineexam.GetExamsBody
import com.school.lfjc_uppal.onlineexam.GetQuestionsBody
import com.school.lfjc_uppal.onlineexam.GetSaveAnswerBody
import com.school.lfjc_uppal.onlineexam.GetSubmitExamBody
import com.school.lfjc_uppal.onlineexam.model.ExamListModel
import com.school.lfjc_uppal.onlineexam.model.QuestionsModel
import com.school.lfjc_uppal.onlineexam.model.SubmitExamModel
import com.school.skoolcom.onlineexam.model.SaveAllAnswersModel
import com.school.skoolcom.onlineexam.model.SaveAnswerResponseModel

class OnlineExamsViewModel : ExamsBaseViewModel() {
    val examsData = MutableLiveData<ExamListModel>()
    val questionsData = MutableLiveData<QuestionsModel>()
    val saveAllData = MutableLiveData<SaveAnswerResponseModel>()
    val submitData = MutableLiveData<SubmitExamModel>()

    fun getExams(body: GetExamsBody) =
        request(examsData) { RetrofitBuilder.apiService.getExamsList(body) }

    fun getQuestions(body: GetQuestionsBody) =
        request(questionsData) { RetrofitBuilder.apiService.getQuestionsBody(body) }

    /**
     * A null target: the response body is dropped, and only the loading flag and apiError change.
     */
    fun saveAnswer(body: GetSaveAnswerBody) =
        request(null) { RetrofitBuilder.apiService.saveAnswer(body) }

    fun saveAllAnswers(body: SaveAllAnswersModel) =
        request(saveAllData) { RetrofitBuilder.apiService.saveAllAnswers(body) }

    fun submitExam(body: GetSubmitExamBody) =
        request(submitData) { RetrofitBuilder.apiService.submitExam(body) }
}
