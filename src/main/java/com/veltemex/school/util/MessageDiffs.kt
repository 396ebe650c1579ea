/*
 * Gives DiffUtil what it needs to compare two MessageData lists. Rows with the same id count as
 * the same item, and compareTo returning 0 means their contents match. A null list counts as size
 * 0, but the comparison methods are only called for positions that exist, so they never touch a
 * null list.
 */
package com.veltemex.school.util

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.school.skoolcom.search.model.MessageData
import java.util.ArrayList

class MessageDiffs(_newArrayList: ArrayList<MessageData>?, _oldArrayList: ArrayList<MessageData>?) :DiffUtil.Callback(){
    private var _newArrayList = _newArrayList
    private var _oldArrayList = _oldArrayList

    override fun getOldListSize(): Int {
        return _oldArrayList?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return _newArrayList?.size ?: 0
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return _newArrayList!![newItemPosition].id ==
                _oldArrayList!![oldItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (_newArrayList!![newItemPosition].compareTo(
            _oldArrayList!![oldItemPosition])==0)
    }

    /**
     * Sends only a read-state change. For example, when is_read changes from "0" to "1", the
     * bundle holds "id"="1". When nothing changed, the method returns null so the row rebinds
     * fully.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val itemIsRead = _newArrayList!![newItemPosition].is_read
        val oldIsRead = _oldArrayList!![oldItemPosition].is_read

            val bundle = Bundle()
            if(itemIsRead!=oldIsRead) bundle.apply {
                putString("id",itemIsRead)
            }

        return if(bundle.isEmpty) null else bundle
    }

}
