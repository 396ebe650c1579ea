/*
 * Fills key_paper_item rows from a fixed KeyPaperData list: the passage (hidden when empty), the
 * numbered question, the four options with a tick on the correct one, and the student's and the
 * correct answer as option texts. Both answers are option numbers that optionText turns into the
 * matching option's text.
 */
package com.school.lfjc_uppal.onlineexam.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.model.KeyPaperData
import com.veltemex.school.R
import com.veltemex.school.databinding.KeyPaperItemBinding

/**
 * Key paper rows: question, the four options with the correct one ticked, the student's answer
 * and the correct one.
 */
class KeyPaperAdapter(private val mContext: Context, private val keyPaper: List<KeyPaperData>) :
    RecyclerView.Adapter<KeyPaperAdapter.KeyPaperViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyPaperViewHolder =
        KeyPaperViewHolder(KeyPaperItemBinding.inflate(LayoutInflater.from(mContext), parent, false))

    override fun onBindViewHolder(holder: KeyPaperViewHolder, position: Int) {
        // keyPaper is never changed here, so row count and positions stay fixed for the adapter's
        // life.
        val item = keyPaper[position]
        val binding = holder.binding
        val options = listOf(item.option1, item.option2, item.option3, item.option4)
        // The passage text is set even when hidden, so a reused row never keeps an old passage.
        if (item.passage.isNullOrEmpty()) binding.txtPassage.hide() else binding.txtPassage.show()
        binding.txtPassage.text = item.passage
        // The number comes from the row position, so the first row reads "1. " plus the question,
        // or just "1. " when the question is null.
        binding.txtQuestion.text = "${position + 1}. ${item.question ?: ""}"
        val texts = listOf(binding.txtOption1, binding.txtOption2, binding.txtOption3, binding.txtOption4)
        val ticks = listOf(binding.tick1, binding.tick2, binding.tick3, binding.tick4)
        options.forEachIndexed { i, option ->
            texts[i].text = option
            // INVISIBLE keeps the tick's space so that option texts stay aligned. correct_answer
            // "3" shows only tick3; a null or non-numeric value shows no tick.
            ticks[i].visibility = if (item.correct_answer == (i + 1).toString()) View.VISIBLE else View.INVISIBLE
        }
        // Student answer "2" shows option2's text. A null, non-numeric or out-of-range answer, or
        // an empty option slot, shows the not_answered text.
        binding.studentAnswer.text = optionText(options, item.student_answer)
            ?: mContext.getString(R.string.not_answered)
        // No fallback here: an unknown correct answer leaves the text empty.
        binding.correctAnswer.text = optionText(options, item.correct_answer)
    }

    /** The text of option number [answer] ("1" to "4"), or null when there is none. */
    private fun optionText(options: List<String?>, answer: String?): String? =
        answer?.toIntOrNull()?.let { options.getOrNull(it - 1) }

    override fun getItemCount(): Int = keyPaper.size

    class KeyPaperViewHolder(val binding: KeyPaperItemBinding) : RecyclerView.ViewHolder(binding.root)
}
