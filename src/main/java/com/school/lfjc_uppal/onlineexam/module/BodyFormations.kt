/*
 * Builds request bodies for ApiService calls from values that may be missing. Missing or empty
 * identifiers are replaced with empty strings rather than null, so the server always receives
 * every field.
 */
package com.school.lfjc_uppal.onlineexam.module

import com.school.lfjc_uppal.onlineexam.GetExamsBody
import com.school.lfjc_uppal.onlineexam.GetQuestionsBody
import com.school.skoolcom.onlineexam.model.QuestionAnswer
import com.school.skoolcom.onlineexam.model.SaveAllAnswersModel
import com.veltemex.school.util.GetSearchMessageBody

object BodyFormations{

    /**
     * Null and "" both produce user_id = "", so the returned body never carries null.
     */
    fun formGetExamsBody(userId: String?) : GetExamsBody {

        if (!userId.isNullOrEmpty()) {
            return GetExamsBody(
                user_id = userId
            )
        }
        return GetExamsBody(
            user_id = ""
        )
    }

    /**
     * Same rule as formGetExamsBody: a null or empty examId becomes exam_id = "".
     */
    fun formGetQuestionsBody(examId: String?) : GetQuestionsBody {

        if (!examId.isNullOrEmpty()) {
            return GetQuestionsBody(
                exam_id = examId
            )
        }
        return GetQuestionsBody(
            exam_id = ""
        )
    }

    /**
     * Both ids must be non-empty, or both are blanked together; e.g. userId "12" with a null
     * userTypeId sends "" and "". The page limit and search text always pass through unchanged.
     */
    fun formGetSearchMessageBody(userId: String?, userTypeId: String?, pageLimit: String, searchText: String) : GetSearchMessageBody {

        if (!userId.isNullOrEmpty() && !userTypeId.isNullOrEmpty()) {
            return GetSearchMessageBody(
                user_id = userId,
                users_type_id = userTypeId,
                limit = pageLimit,
                search_text = searchText
            )
        }
        return GetSearchMessageBody(
            user_id = "",
            users_type_id = "",
            limit = pageLimit,
            search_text = searchText
        )
    }

    /**
     * The arguments are passed positionally, so their order must match the SaveAllAnswersModel
     * constructor.
     */
    fun formSaveAllAnswersBody(
        answers: ArrayList<QuestionAnswer>,
        examId: String,
        userId: String,
        collegeId: String,
        courseId: String,
        branchId: String,
        semesterId: String,
        sectionId: String,
        name: String,
        totalQuestions: Int)
    : SaveAllAnswersModel {

        // totalQuestions is sent as text, e.g. 25 becomes "25".
        return SaveAllAnswersModel(
            answers,
            examId,
            userId,
            collegeId,
            courseId,
            branchId,
            semesterId,
            sectionId,
            name,
            totalQuestions.toString()
        )
    }
}
