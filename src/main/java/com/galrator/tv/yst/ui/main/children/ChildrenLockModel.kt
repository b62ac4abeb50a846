/*
 * Holds the child-lock question bank in a view model: loadQuestions fetches it through
 * fetchChildLockQuestion, pickRandomQuestion chooses a question for the stored verify level, and
 * checkAnswer judges input against that choice. These steps share levelQuestions and
 * currentQuestion, so loading must come before picking and picking before checking.
 */
package com.galrator.tv.yst.ui.main.children

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.galrator.tv.yst.ui.main.children.data.LevelQuestion
import com.galrator.tv.yst.ui.main.children.data.Question
import com.galrator.tv.yst.ui.main.children.data.QuestionRes
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ChildrenLockModel(application: Application) : BaseViewModel(application) {

    private val app = application
    /**
     * Stays null until loadQuestions gets a successful, non-empty list; a later failed load keeps
     * the previous list.
     */
    private var levelQuestions: List<LevelQuestion>? = null
    private var currentQuestion: Question? = null
    private var dialogText: String? = null

    //获取所有问题列表
    private suspend fun fetchChildLockQuestion(): Result<QuestionRes>? {
        // Suspends until QuestionResultCallback resumes with the network Result; cancelling the
        // coroutine also cancels the pending call.
        return suspendCancellableCoroutine { continuation ->
            val call = ServiceGenerator.createService(YstTabApiServices::class.java).childLockQuestion()
            call.enqueueSafe(QuestionResultCallback(continuation))
            continuation.invokeOnCancellation {
                call.cancel()
            }
        }
    }

    /**
     * 当前等级
     */
    fun getVerifyLevel(): String {
        var level = TvPreferenceHelper.getChildrenVerifyLevel(app)
        // A missing or -1 stored level falls back to 1, so a stored 3 gives "3" and -1 gives "1";
        // the string is what LevelQuestion.level is compared with.
        level = if (level == null || level == -1L) 1 else level
        return level.toString()
    }

    //获取当前等级的题目弹窗文本信息，不存在返回null，
    fun getDialogTextForLevel(): String? {
        val verifyLevel = getVerifyLevel()
        val matchingLevelQuestion = levelQuestions?.firstOrNull { it.level == verifyLevel }
        // Only a null question list returns null here, while an empty list still yields dialog
        // text; a level without its own text gets the built-in default.
        if (matchingLevelQuestion?.questions == null) {
            return null
        }
        dialogText = if (!matchingLevelQuestion.dialogText.isNullOrEmpty()) {
            matchingLevelQuestion.dialogText
        } else {
            "觉得题目太难或太简单? 可去【家长中心】 设置难度"
        }
        return dialogText
    }

    //根据等级获取随机题目
    fun pickRandomQuestion(): Question? {
        val verifyLevel = getVerifyLevel()
        val matchingLevelQuestion = levelQuestions?.firstOrNull { it.level == verifyLevel }
        if (matchingLevelQuestion == null || matchingLevelQuestion.questions.isNullOrEmpty()) {
            return null
        }
        // Kept so that checkAnswer and getCurrentQuestion refer to the question last picked.
        currentQuestion = matchingLevelQuestion.questions?.random()
        return currentQuestion
    }

    //答题
    fun checkAnswer(answer: String?, answerRight: () -> Unit, answerError: () -> Unit) {
        if (answer == null) {
            return
        }
        if (answer.isNotEmpty() && answer == currentQuestion?.answer) {
            answerRight.invoke()
            return
        }
        // A wrong answer shorter than the expected one counts as still being typed and triggers
        // nothing: for expected "12", input "1" is ignored and "13" calls answerError. With no
        // current question, every non-null input that reaches here reports an error.
        if (answer.length >= (currentQuestion?.answer?.length ?: 0)) {
            answerError.invoke()
        }
    }

    fun getCurrentQuestion(): Question? {
        return currentQuestion
    }

    fun loadQuestions(success: () -> Unit, fail: () -> Unit) {
        viewModelScope.launch {
            val result = fetchChildLockQuestion()
            // A null result, a non-success result and an empty list all end in fail; success runs
            // only after levelQuestions is set, so the caller can pick a question right away.
            if (result?.isSuccess().orFalse()) {
                val list = result?.data?.list
                if (list.isNullOrEmpty()) {
                    fail.invoke()
                } else {
                    levelQuestions = list
                    success.invoke()
                }
            } else {
                fail.invoke()
            }
        }
    }
}
