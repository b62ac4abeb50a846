/*
 * Builds a horizontal row from a layout resource that opens the help-and-feedback screen when
 * clicked and shows its label in bold only while the row has focus.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.setting.feedback.view.HelpFeedbackActivity

class FeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
            orientation = HORIZONTAL
            // Attaching to this view makes the inflated children its own, so the label lookup
            // below can find them.
            LayoutInflater.from(context).inflate(R.layout.view_feedback, this, true)


            //点击


            val findFeedbackText = findViewById<TextView>(R.id.feedBack_text);
            setOnClickListener {
                HelpFeedbackActivity.start(context, null);
            }


            // Focus gain sets bold and focus loss restores the default face, so the label weight
            // tracks focus.
            setOnFocusChangeListener { _, b ->
                if (b){
                    findFeedbackText.typeface = Typeface.DEFAULT_BOLD;
                } else {
                    findFeedbackText.typeface = Typeface.DEFAULT;
                }
            }
        }
}
