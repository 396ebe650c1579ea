package com.school.lfjc_uppal.onlineexam.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list: items holds every entry, itemsFilter the entries shown (row count and
 * getItem read itemsFilter).
 */
abstract class RecyclerArrayAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val items: MutableList<T> = ArrayList()
    /**
     * Subclasses must fill itemsFilter as well; entries only in items are never shown.
     */
    val itemsFilter: ArrayList<T> = ArrayList()

    fun getItem(position: Int): T = itemsFilter[position]

    override fun getItemCount(): Int = itemsFilter.size
}
