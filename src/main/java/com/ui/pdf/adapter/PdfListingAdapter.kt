/*
 * Shows a list of strings, one per row, in a RecyclerView and reports the tapped row's position
 * and string to the IPdfClicked listener given at construction. Each row is inflated from
 * PdfItemBinding, and the adapter only reads the list.
 */
package com.ui.pdf.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltemex.school.databinding.PdfItemBinding

class PdfListingAdapter(
    val context: Context,
    private val pdfList: List<String>,
    val pdfClicked: IPdfClicked
) : RecyclerView.Adapter<PdfListingAdapter.PdfViewHolder>() {

    override fun getItemCount(): Int = pdfList.size

    private fun getItem(position: Int): String = pdfList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val binding = PdfItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PdfViewHolder(binding)
    }

    /**
     * Only the text is set here; the click listener is attached once, when the holder is created.
     */
    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.pdfFileName.text = item
    }

    /**
     * Declared inner so the click listener can reach the adapter's pdfClicked and getItem.
     */
    inner class PdfViewHolder(var binding: PdfItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.pdfLayout.setOnClickListener {
                // The position is read from adapterPosition when the tap happens, not stored at
                // bind time, so a recycled holder reports the row it currently shows.
                pdfClicked.onPdfClicked(adapterPosition, getItem(adapterPosition))
            }
        }
    }

    interface IPdfClicked {
        fun onPdfClicked(pos: Int, pdfUrl: String)
    }
}
