/*
 * Shows an intro text in a dialog fragment. show() stores the text in the arguments under "INTRO"
 * and adds the fragment with a tag. onViewCreated reads the text back and puts it into the text
 * view with newlines turned into tabs. Because the text travels in the arguments, a re-created
 * fragment shows the same intro.
 */
package com.galrator.tv.yst.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrator.tv.yst.R

class IntroDetailDialog : DetailDialog() {

    companion object {
        fun show(activity: AppCompatActivity, intro: String): IntroDetailDialog {
            return IntroDetailDialog().apply {
                val arguments = Bundle()
                arguments.putString("INTRO", intro)
                setArguments(arguments)

                // If the activity has already saved its state, the add may be lost instead of
                // throwing.
                activity.supportFragmentManager.beginTransaction()
                    .add(this, "intro_dialog")
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * For example, "a\nb" becomes "a\tb", and null stays null.
     */
    private fun replaceNewlinesWithTabs(s: String?): String? =
        s?.replace("\n", "\t")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_detail_intro, container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val intro = getArguments()?.getString("INTRO")
        // If the layout has no tv_intro view, nothing is set.
        view.findViewById<TextView>(R.id.tv_intro)?.let {
            it.text = replaceNewlinesWithTabs(intro)
        }
    }
}
