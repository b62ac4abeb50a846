package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ContactServiceItemViewData
import app.core.QAItemViewData
import app.core.ValueHolder4
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.setting.feedback.data.QuestionAnswer
import com.galrator.tv.yst.ui.setting.feedback.view.BaseFeedbackPageFragment
import com.galrator.tv.yst.ui.setting.feedback.view.ContactServiceActivity
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.orFalse

/**
 * A question-and-answer tab of the help page: the page's questions, one answer open at a time,
 * and the contact-service row last when the page offers it. Clicking an open answer follows its
 * jump link.
 */
class CommonQAFragment : BaseFeedbackPageFragment() {
    private val viewModel by viewModels<CommonQAViewModel>()
    private var recyclerView: RecyclerView? = null

    private val qaAdapter: QuestionAnswerAdapter by lazy {
        QuestionAnswerAdapter(object : ItemActionListener<ValueHolder4> {
            override fun onItemClick(data: ValueHolder4, position: Int) {
                when (data) {
                    is QAItemViewData -> {
                        val scheme = (data.getValue() as? QuestionAnswer)?.jumpInfo?.jumpScheme
                        qaAdapter.toggleExpanded(position, scheme?.takeIf { it.isNotEmpty() }?.let {
                            { RouteHelper(context).handleUri(Uri.parse(it)) }
                        })
                    }
                    is ContactServiceItemViewData -> ContactServiceActivity.start(context, viewModel.helpPageData)
                }
            }
        })
    }

    override fun getContentLayoutId(): Int = R.layout.ystui_fragment_page_qa_list

    override fun initView() {
        getContentView()?.findViewById<TextView>(R.id.tvTitle)?.text = viewModel.helpPageData?.title
        recyclerView = getContentView()?.findViewById<RecyclerView>(R.id.rvQAList)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = null
            adapter = qaAdapter
        }
    }

    override fun initData() {
        viewModel.parseBundle(arguments)
        getContentView()?.findViewById<TextView>(R.id.tvTitle)?.text = viewModel.helpPageData?.title
        val items = viewModel.buildItems()
        if (items.isEmpty()) {
            showNothing()
        } else {
            showContent()
            qaAdapter.set(items)
        }
    }

    override fun requestDefaultFocus(direction: Int): Boolean =
        recyclerView?.getChildAt(0)?.requestFocus().orFalse()

    override fun onPause() {
        super.onPause()
        // Leaving the tab closes the open answer.
        qaAdapter.collapseAll()
    }

    override fun getTabType(): String? = viewModel.helpPageData?.raw?.type?.toString()
}
