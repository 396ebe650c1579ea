/*
 * Binds submitted exams to exam_completed_item rows through data binding. The owner gives it the
 * list with setData and receives Key paper taps through IExamClicked, along with the row position
 * and exam.
 */
package com.school.lfjc_uppal.onlineexam.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.school.lfjc_uppal.onlineexam.model.ExamListData
import com.veltemex.school.databinding.ExamCompletedItemBinding

/**
 * Submitted exams in exam_completed_item rows; the Key paper button calls back.
 */
class CompletedExamsListingAdapter(private val mContext: Context, private val listener: IExamClicked) :
    RecyclerView.Adapter<CompletedExamsListingAdapter.ExamViewHolder>() {

    private var _examList: ArrayList<ExamListData> = ArrayList()

    interface IExamClicked {
        fun onKeyPaperClicked(pos: Int, examItem: ExamListData)
    }

    /**
     * Only the list reference is replaced here; rows read the new list when they are next bound.
     */
    fun setData(examList: ArrayList<ExamListData>) {
        _examList = examList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder =
        ExamViewHolder(ExamCompletedItemBinding.inflate(LayoutInflater.from(mContext), parent, false))

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = _examList[position]
        holder.binding.dataModel = exam
        holder.binding.executePendingBindings()
        holder.binding.btnKeyPaper.setOnClickListener {
            // The position is read when the button is tapped, not when the row is bound. It can be
            // RecyclerView.NO_POSITION (-1) if the row has left the adapter, while exam is the
            // item captured at bind time.
            listener.onKeyPaperClicked(holder.bindingAdapterPosition, exam)
        }
    }

    override fun getItemCount(): Int = _examList.size

    class ExamViewHolder(val binding: ExamCompletedItemBinding) : RecyclerView.ViewHolder(binding.root)
}
