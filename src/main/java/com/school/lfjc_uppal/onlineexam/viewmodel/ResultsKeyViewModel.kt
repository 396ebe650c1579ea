/*
 * Fetches one exam's key paper into keyPaperData, with the base class's loading and error
 * handling.
 */
package com.school.lfjc_uppal.onlineexam.viewmodel

import androidx.lifecycle.MutableLiveData
import com.data.remote.RetrofitBuilder
import com.school.lfjc_uppal.onlineexam.GetExamKeyPaperBody
import com.school.lfjc_uppal.onlineexam.model.ExamKeyPaperModel

class ResultsKeyViewModel : ExamsBaseViewModel() {
    val keyPaperData = MutableLiveData<ExamKeyPaperModel>()

    fun getKeyPaper(body: GetExamKeyPaperBody) =
        request(keyPaperData) { RetrofitBuilder.apiService.getExamKeyPaper(body) }
}
