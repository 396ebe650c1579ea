/*
 * Collapses long text in an AppCompatTextView and adds a tappable suffix drawn in accent color
 * without underline. addReadMore links "Read More" to the full text, and tapping "View Less"
 * passes the same text back to addReadMore.
 */
package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.veltemex.school.util.getContextColor
import com.veltemex.school.R

fun Context.addReadMore(tvData: String, appCompatTextViewObj: AppCompatTextView) {
    // Only text over 200 characters is cut, so a 201-character string becomes its first 195
    // characters plus "... Read More", 208 in all.
    if (tvData.length > 200) {
        val mString =
            SpannableString("${tvData.substring(0, 195)}... Read More")
        // The span covers the last 10 characters: " Read More", with its leading space.
        mString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = this@addReadMore.getContextColor(R.color.colorAccent)
            }

            override fun onClick(view: View) {
                // A tap shows the full plain text with no link left in it.
                appCompatTextViewObj.text = tvData
            }
        }, mString.length - 10, mString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        appCompatTextViewObj.text = mString
        // Without LinkMovementMethod the ClickableSpan would not get taps.
        appCompatTextViewObj.movementMethod = LinkMovementMethod.getInstance()
    } else
        appCompatTextViewObj.text = tvData

}

fun Context.addReadLess(text: String, appCompatTextViewObj: AppCompatTextView) {
    val mString = SpannableString("$text View Less")
    // Again the last 10 characters, " View Less", take the span.
    mString.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) {
            this@addReadLess.addReadMore(text, appCompatTextViewObj)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = this@addReadLess.getContextColor(R.color.colorAccent)
        }
    }, mString.length - 10, mString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    appCompatTextViewObj.text = mString
    appCompatTextViewObj.movementMethod = LinkMovementMethod.getInstance()
}
