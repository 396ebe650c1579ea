/*
 * Binds the open exams to exam_item rows, adding a line built from the question count and
 * duration. The owner fills it through setData and gets Start taps through IStartExam with the
 * exam bound to that row.
 */
package com.school.lfjc_uppal.onlineexam.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.school.lfjc_uppal.onlineexam.model.ExamListData
import com.veltemex.school.R
import com.veltemex.school.databinding.ExamItemBinding

/**
 * Open exams in exam_item rows; the Start button calls back.
 */
class OnlineExamsAdapter(private val mContext: Context, private val listener: IStartExam) :
    RecyclerView.Adapter<OnlineExamsAdapter.ExamViewHolder>() {

    private var _examList: ArrayList<ExamListData> = ArrayList()

    interface IStartExam {
        fun onStartExamClicked(examItem: ExamListData)
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    fun setData(examList: ArrayList<ExamListData>) {
        _examList = examList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder =
        ExamViewHolder(ExamItemBinding.inflate(LayoutInflater.from(mContext), parent, false))

    override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
        val exam = _examList[position]
        holder.binding.dataModel = exam
        holder.binding.executePendingBindings()
        // A null duration shows "-"; total_questions is non-null in ExamListData, so it is passed
        // as it is.
        holder.binding.examInfo.text =
            mContext.getString(R.string.exam_info, exam.total_questions, exam.duration ?: "-")
        // Passes the exam captured when the row was bound.
        holder.binding.btnStartExam.setOnClickListener { listener.onStartExamClicked(exam) }
    }

    override fun getItemCount(): Int = _examList.size

    class ExamViewHolder(val binding: ExamItemBinding) : RecyclerView.ViewHolder(binding.root)
}
