/*
 * Loads child-lock questions from the network, then picks a random question for the stored verify
 * level and checks typed answers against it. requestQuestions turns the callback-based call into a
 * suspend result. Cancelling the coroutine also cancels the HTTP call. loadQuestions must succeed
 * before pickRandomQuestion can return a question. checkAnswer compares input with whatever
 * question pickRandomQuestion last stored.
 */
package com.galrator.tv.yst.ui.children

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.children.data.LevelQuestion
import com.galrator.tv.yst.ui.children.data.Question
import com.galrator.tv.yst.ui.children.data.QuestionRes
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.DataResultCallback
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ChildrenLockModel(private val application: Application) : BaseViewModel(
  application
) {
  private var levelQuestions: List<LevelQuestion>? = null
  var currentQuestion: Question? = null
    private set

  private val verifyLevel: String
    get() {
      val type = TvPreferenceHelper.getChildrenVerifyLevel(application)
      // A missing or -1 stored level falls back to 1, so -1 becomes "1". The result is a string
      // because it is compared with LevelQuestion.level.
      val result = if (type == null || type == -1L) 1L else type
      return result.toString()
    }

  private suspend fun requestQuestions(): Result<QuestionRes> = suspendCancellableCoroutine { continuation ->
    ServiceGenerator.createService(
      YstUIApiServices::class.java
    ).childLockQuestion().let {
      it.enqueueSafe(QuestionCallback(continuation))
      // If the coroutine is cancelled, for example when viewModelScope is cleared, the pending
      // call is cancelled too.
      continuation.invokeOnCancellation(CancelCallHandler(it))
    }
  }

  // 需要区分等级生成问题
  fun pickRandomQuestion(): Question? {
    val level = verifyLevel
    // Returns null, leaving currentQuestion unchanged, when questions are not loaded, no entry
    // matches the level, or that entry's list is null or empty.
    return levelQuestions?.firstOrNull {
      it.level == level
    }?.let { l ->
      l.questions?.takeIf { it.isNotEmpty() }?.random()?.apply {
        currentQuestion = this
      }
    }
  }

  /*
  * 请求问题列表
  * */
  fun loadQuestions(success: () -> Unit, fail: () -> Unit) {
    viewModelScope.launch suc@{
      val result = requestQuestions()
      val dataFailed = { fail.invoke() }
      if (result.isSuccess()) {
        // Null data or an empty list counts as a failure, and any earlier levelQuestions are kept.
        val res = result.data ?: return@suc dataFailed()
        if (res.list.isNullOrEmpty()) {
          return@suc dataFailed()
        }
        levelQuestions = res.list
        success.invoke()
      } else {
        fail.invoke()
      }
    }
  }


  fun checkAnswer(input: String?, answerRight: () -> Unit, answerError: () -> Unit) {
    input ?: return
    if (input.isNotEmpty() && input == currentQuestion?.answer) {
      answerRight.invoke()
    } else if (input.length >= (currentQuestion?.answer?.length ?: 0)) {
      answerError.invoke()
    }
  }

  private class CancelCallHandler(private val call: BiliCall<GeneralResponse<QuestionRes>>) :
    Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
      call.cancel()
    }
  }

  private class QuestionCallback(private val continuation: CancellableContinuation<Result<QuestionRes>>) :
    DataResultCallback<QuestionRes>() {
    override fun onResult(result: Result<QuestionRes>) {
      continuation.resume(result)
    }
  }
}
