package com.school.lfjc_uppal.onlineexam.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Shared request pattern of the exam view models: loading flag, error text ("" after a success)
 * and one live data per answer.
 */
abstract class ExamsBaseViewModel : ViewModel() {
    /**
     * A thrown call, e.g. no network, ends here; postValue because this may run on an IO thread.
     */
    private val _exceptionHandler = CoroutineExceptionHandler { _, exception ->
        onError("Exception:" + exception.localizedMessage)
    }
    /**
     * SupervisorJob: one failed request does not cancel the others or the scope.
     */
    private val _scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + _exceptionHandler)
    val apiError = MutableLiveData<String?>()
    val loadingIndicator = MutableLiveData<Boolean>()

    /**
     * Runs the call on IO and posts its body to target (if any) on the main thread.
     */
    protected fun <T> request(target: MutableLiveData<T>?, call: suspend () -> Response<T>) {
        // setValue runs on the calling thread, so request must be called on the main thread.
        loadingIndicator.value = true
        _scope.launch {
            val response = call()
            withContext(Dispatchers.Main) {
                val body = response.body()
                loadingIndicator.value = false
                if (response.isSuccessful && body != null) {
                    target?.value = body
                    // Cleared to "" on success; observers skip empty text.
                    apiError.value = ""
                } else {
                    onError("Error: ${response.message()}")
                }
            }
        }
    }

    private fun onError(message: String) {
        apiError.postValue(message)
        loadingIndicator.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels calls still pending, so nothing is posted after the screen is gone.
        _scope.cancel()
    }
}
