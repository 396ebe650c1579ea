/*
 * Loads the student's submitted exams through key_paper_list into responseData, using the base
 * class's loading and error handling.
 */
package com.school.lfjc_uppal.onlineexam.viewmodel

import androidx.lifecycle.MutableLiveData
import com.data.remote.RetrofitBuilder
import com.school.lfjc_uppal.onlineexam.GetExamsBody
import com.school.lfjc_uppal.onlineexam.model.KeyPaperExams

class CompletedExamsListViewModel : ExamsBaseViewModel() {
    val responseData = MutableLiveData<KeyPaperExams>()

    fun getCompletedExamsList(getExamsBody: GetExamsBody) =
        request(responseData) { RetrofitBuilder.apiService.getKeyPaperList(getExamsBody) }
}
