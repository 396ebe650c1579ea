/*
 * Runs a message search on an IO coroutine and reports the outcome through three LiveData fields:
 * results, error text and a loading flag. fetchMessages sets the loading flag, replaces any
 * running job, then switches to the main dispatcher to sort the response. A 200 response publishes
 * the body, other successful codes publish the error body's text, and failed responses go through
 * onError. Exceptions thrown in the job also reach onError through the handler. Every path clears
 * the loading flag.
 */
package com.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.data.remote.RetrofitBuilder
import com.school.skoolcom.search.model.MessagesModel
import com.veltemex.school.util.GetSearchMessageBody
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchMessageViewModel : ViewModel() {
    private var _job: Job? = null
    /**
     * Installed in the launch scope, so an exception thrown by the network call becomes an error
     * message and the loading flag is cleared.
     */
    private val _exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception:" + exception.localizedMessage)
    }
    val messagesData = MutableLiveData<MessagesModel>()
    val messageError = MutableLiveData<String>()
    val loadingIndicator = MutableLiveData<Boolean>()

    fun fetchMessages(messageBody: GetSearchMessageBody) {
        loadingIndicator.postValue(true)
        // This scope is not tied to the ViewModel's lifecycle. The job is kept so a new search
        // cancels the earlier one and onCleared can cancel the latest request.
        _job?.cancel()
        _job = CoroutineScope(Dispatchers.IO + _exceptionHandler).launch {

            val response = RetrofitBuilder.apiService.searchForMessages(messageBody)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // Retrofit treats 200 to 299 as successful. A code such as 204 falls to the
                    // else branch, which posts the error body's text, or null when there is none.
                    when(response.code()){
                        200 -> {
                            loadingIndicator.postValue(false)
                            messagesData.postValue(response.body())
                            // Clears an earlier error message after a successful search.
                            messageError.postValue("")
                        }
                        else -> {
                            loadingIndicator.postValue(false)
                            val error = response.errorBody()
                            messageError.postValue(error?.charStream()?.readText())
                        }
                    }

                } else {
                    loadingIndicator.postValue(false)
                    onError("Error: ${response.message()}")
                }

            }
        }



    }



    /**
     * Uses postValue, so it can be called from the handler on any thread.
     */
    private fun onError(message: String) {
        messageError.postValue(message)
        loadingIndicator.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        _job?.cancel()
    }
}
