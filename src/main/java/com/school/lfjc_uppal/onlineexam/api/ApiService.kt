/*
 * Declares the Retrofit endpoints for exams, questions, answers, key papers and message search.
 * Every call is a suspending JSON POST, so it must run inside a coroutine. Each call returns a
 * Response wrapper, so callers check isSuccessful and body() themselves, and a non-2xx status does
 * not throw. Paths carry no leading slash, so they resolve beneath the base URL's own path.
 */
package com.school.lfjc_uppal.onlineexam.api

import com.school.lfjc_uppal.onlineexam.GetExamKeyPaperBody
import com.school.lfjc_uppal.onlineexam.GetExamsBody
import com.school.lfjc_uppal.onlineexam.GetQuestionsBody
import com.school.lfjc_uppal.onlineexam.GetSaveAnswerBody
import com.school.lfjc_uppal.onlineexam.GetSubmitExamBody
import com.school.lfjc_uppal.onlineexam.model.ExamKeyPaperModel
import com.school.lfjc_uppal.onlineexam.model.ExamListModel
import com.school.lfjc_uppal.onlineexam.model.KeyPaperExams
import com.school.lfjc_uppal.onlineexam.model.QuestionsModel
import com.school.lfjc_uppal.onlineexam.model.SaveAnswerModel
import com.school.lfjc_uppal.onlineexam.model.SubmitExamModel
import com.school.skoolcom.onlineexam.model.SaveAllAnswersModel
import com.school.skoolcom.onlineexam.model.SaveAnswerResponseModel
import com.school.skoolcom.search.model.MessagesModel
import com.veltemex.school.util.GetSearchMessageBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {

    /**
     * Fetches the exam list for the user_id in the body, which BodyFormations.formGetExamsBody can
     * build.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/online_exams")
    suspend fun getExamsList(
        @Body examsBody: GetExamsBody
    ): Response<ExamListModel>

    /**
     * Loads the questions for one exam_id.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/get_exam_questions")
    suspend fun getQuestionsBody(
        @Body questionBody: GetQuestionsBody
    ): Response<QuestionsModel>

    /**
     * Sends a single answer, as opposed to saveAllAnswers, which sends the whole set.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/save_answer")
    suspend fun saveAnswer(
        @Body saveAnswerBody: GetSaveAnswerBody
    ): Response<SaveAnswerModel>

    /**
     * Marks an exam as submitted on the server.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/submit_exam")
    suspend fun submitExam(
        @Body submitExamBody: GetSubmitExamBody
    ): Response<SubmitExamModel>

    /**
     * Takes the same GetExamsBody as getExamsList but returns a KeyPaperExams result.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/key_paper_list")
    suspend fun getKeyPaperList(
        @Body examsBody: GetExamsBody
    ): Response<KeyPaperExams>

    /**
     * Loads the answer key for one exam.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/get_exam_key_paper")
    suspend fun getExamKeyPaper(
        @Body keyPaperBody: GetExamKeyPaperBody
    ): Response<ExamKeyPaperModel>

    /**
     * The body is usually built by BodyFormations.formSaveAllAnswersBody, which carries every
     * answer plus the student and class identifiers.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/save_all_answers")
    suspend fun saveAllAnswers(
        @Body saveAnswerBody: SaveAllAnswersModel
    ): Response<SaveAnswerResponseModel>

    /**
     * Searches messages, with paging and search text taken from GetSearchMessageBody.
     */
    @Headers("Content-Type: application/json")
    @POST("ws_api_v2/search_messages")
    suspend fun searchForMessages(
        @Body searchMessageBody: GetSearchMessageBody
    ): Response<MessagesModel>
}
