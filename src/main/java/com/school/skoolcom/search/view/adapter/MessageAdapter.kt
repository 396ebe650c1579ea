/*
 * Binds a list of MessageData into message cards for a RecyclerView and reports taps on a card,
 * its reply button or its join button to an INotificationClicked callback. onBindViewHolder sets
 * the body text and then runs one helper each for the title, date, card colour, sender row,
 * attachment layout and reply button. Because holders are recycled, most helper branches set both
 * the shown and hidden state of the views they touch rather than relying on the layout defaults.
 * setData diffs the incoming list against itemsFilter and dispatches the changes to this adapter,
 * then replaces both itemsFilter and items with the new list.
 */
package com.school.skoolcom.search.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.LoadRequest

import com.veltemex.school.util.getContextColor
import com.school.lfjc_uppal.onlineexam.ext.hide
import com.school.lfjc_uppal.onlineexam.ext.show
import com.school.lfjc_uppal.onlineexam.utils.RecyclerArrayAdapter
import com.school.skoolcom.search.model.MessageData
import com.veltemex.school.R
import com.veltemex.school.databinding.MessageItemBinding
import com.veltemex.school.util.Constants
import com.veltemex.school.util.DateUtils
import com.veltemex.school.util.MessageDiffs
import com.veltemex.school.util.getUrlLastSegment
import com.veltemex.school.util.loginuserdata.LoginUserPreference

import java.util.Locale

import unnamed.addReadMore
import unnamed.getMessageType
import unnamed.isHomeWorkMessage
import unnamed.isOnlineMessage

/**
 * mContext is used for inflating, string and colour lookups, the login preference and the
 * read-more helper; onNotificationClick receives every click forwarded by the view holders.
 */
class MessageAdapter(private val mContext: Context, val onNotificationClick: INotificationClicked) :
    RecyclerArrayAdapter<MessageData, MessageAdapter.MessageViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // attachToParent is false because RecyclerView adds the item view to its parent itself.
        val binding =
            MessageItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val messageModel = getItem(position)
        // Hands the whole model to the layout's data binding variable before the helpers set the
        // views they control directly.
        holder.binding.dataModel = messageModel
        // Online messages show a join button in place of the text body; all other messages show
        // the text and hide the button.
        if (messageModel.isOnlineMessage) {
            holder.binding.messageData.hide()
            // Clears the hidden text so a recycled holder does not keep the previous message's
            // body.
            holder.binding.messageData.text = ""
            holder.binding.buttonOnlineMeeting.show()
        } else {
            holder.binding.messageData.show()
            holder.binding.buttonOnlineMeeting.hide()
            mContext.addReadMore(messageModel.message, holder.binding.messageData)
        }
        // The helper calls are independent of each other; each one writes only its own views, so
        // their order does not change the result.
        bindMessageTitle(messageModel, holder)
        bindMessageDate(messageModel, holder)
        bindMessageColor(messageModel, holder)
        hideOrShowSentBy(messageModel, holder)
        bindMessageType(messageModel, holder)
        hideOrShowReplyButton(messageModel, holder)
    }

    private fun bindMessageTitle(messageModel: MessageData, holder: MessageViewHolder) {
        // Only homework messages with a non-blank subject get the combined title; for example, the
        // name "Homework Message" and subject "Maths" are formatted through homework_message_data,
        // while a null or empty subject falls back to the name alone.
        if (messageModel.isHomeWorkMessage) {
            val subject = messageModel.subject ?: ""
            if (subject.isNotEmpty()) {
                holder.binding.messageType.text = mContext.getString(
                    R.string.homework_message_data,
                    messageModel.name,
                    subject
                )
            } else {
                holder.binding.messageType.text = messageModel.name
            }
        } else {
            holder.binding.messageType.text = messageModel.name
        }
    }

    private fun hideOrShowReplyButton(messageModel: MessageData, holder: MessageViewHolder) {
        // Matches on the lowercased name, so "Homework Message" and "HOMEWORK MESSAGE" both
        // qualify; any other name hides the reply button regardless of user type.
        if (messageModel.name?.lowercase(Locale.getDefault()) == "homework message") {
            // Other user types leave the reply button as it is
            when (LoginUserPreference.getInstance(mContext).getusers_type_id()) {
                Constants.UserType.Teacher.type, Constants.UserType.Admin.type -> holder.binding.buttonReply.hide()
                Constants.UserType.Student.type -> holder.binding.buttonReply.show()
                // With no stored user type, the reply button is hidden.
                null -> {
                    holder.binding.buttonReply.hide()
                }
            }
        } else {
            holder.binding.buttonReply.hide()
        }
    }

    private fun hideOrShowSentBy(messageModel: MessageData, holder: MessageViewHolder) {
        // Compares against the literal text "null", ignoring case, so "NULL" or "Null" from the
        // data hides the sender row.
        if (messageModel.session_user_name.equals("null", true)) {
            holder.binding.messageSentByLayout.hide()
        } else {
            holder.binding.messageSentByLayout.show()
        }

    }

    private fun bindMessageDate(
        messageModel: MessageData,
        holder: MessageViewHolder
    ) {
        // Date formatting is left entirely to DateUtils.formatNotificationDate.
        holder.binding.messageDate.text = DateUtils.formatNotificationDate(messageModel.date_added)
    }

    private fun bindMessageType(messageModel: MessageData, holder: MessageViewHolder) {
        // Chooses which of the text, PDF and image sections is visible. Youtube reuses the PDF
        // section and its file-name binding. Video and OnlineMeeting hide all three. A
        // notification_type that matches no branch leaves the three sections as the previous bind
        // left them.
        when (messageModel.notification_type) {
            Constants.NotificationType.Default.type -> {
                holder.binding.messageLayout.show()
                holder.binding.pdfLayout.hide()
                holder.binding.imageLayout.hide()
            }
            Constants.NotificationType.Image.type -> {
                holder.binding.messageLayout.hide()
                holder.binding.pdfLayout.hide()
                holder.binding.imageLayout.show()
                bindImageDocsData(messageModel, holder)
            }
            Constants.NotificationType.Video.type -> {
                holder.binding.messageLayout.hide()
                holder.binding.pdfLayout.hide()
                holder.binding.imageLayout.hide()
            }
            Constants.NotificationType.Pdf.type -> {
                holder.binding.messageLayout.hide()
                holder.binding.pdfLayout.show()
                holder.binding.imageLayout.hide()
                bindPdfDocData(messageModel, holder)
            }
            Constants.NotificationType.Youtube.type -> {
                holder.binding.messageLayout.hide()
                holder.binding.pdfLayout.show()
                holder.binding.imageLayout.hide()
                bindPdfDocData(messageModel, holder)
            }
            Constants.NotificationType.OnlineMeeting.type -> {
                holder.binding.messageLayout.hide()
                holder.binding.pdfLayout.hide()
                holder.binding.imageLayout.hide()
            }
        }
    }

    /**
     * Picks one of four grid layouts by the number of document URLs and loads the first up to four
     * into it. For example, two docs show doubleImageLayout with docs[0] and docs[1]. Six docs
     * fill the four-image grid from docs[0] to docs[3]. A null or empty list hides every grid and
     * the count badge.
     */
    private fun bindImageDocsData(messageModel: MessageData, holder: MessageViewHolder) {
        if (messageModel.docs != null) {
            if (messageModel.docs.isNotEmpty()) {
                // Each size branch hides the other three grids so that a recycled holder shows
                // exactly one layout.
                if (messageModel.docs.size == 1) {
                    holder.binding.singleImageLayout.show()
                    holder.binding.doubleImageLayout.hide()
                    holder.binding.thirdImageLayout.hide()
                    holder.binding.fourthImageLayout.hide()
                    loadImage(
                        holder.binding.singleImage,
                        messageModel.docs[0],
                        R.drawable.ic_image_placeholder
                    )
                } else if (messageModel.docs.size == 2) {
                    holder.binding.singleImageLayout.hide()
                    holder.binding.doubleImageLayout.show()
                    holder.binding.thirdImageLayout.hide()
                    holder.binding.fourthImageLayout.hide()
                    loadImage(
                        holder.binding.doubleFirstImage,
                        messageModel.docs[0],
                        R.drawable.ic_img_pc_two
                    )
                    loadImage(
                        holder.binding.doubleSecondImage,
                        messageModel.docs[1],
                        R.drawable.ic_img_pc_two
                    )
                } else if (messageModel.docs.size == 3) {
                    holder.binding.singleImageLayout.hide()
                    holder.binding.doubleImageLayout.hide()
                    holder.binding.thirdImageLayout.show()
                    holder.binding.fourthImageLayout.hide()
                    loadImage(
                        holder.binding.thirdSingleImage,
                        messageModel.docs[0],
                        R.drawable.ic_img_pc_four
                    )
                    loadImage(
                        holder.binding.thirdSecondImage,
                        messageModel.docs[1],
                        R.drawable.ic_img_pc_four
                    )
                    // The third image uses a different placeholder from the first two, matching
                    // its separate slot in the three-image layout.
                    loadImage(
                        holder.binding.thirdThirdImage,
                        messageModel.docs[2],
                        R.drawable.ic_img_pc_two
                    )
                } else if (messageModel.docs.size >= 4) {
                    holder.binding.singleImageLayout.hide()
                    holder.binding.doubleImageLayout.hide()
                    holder.binding.thirdImageLayout.hide()
                    holder.binding.fourthImageLayout.show()
                    loadImage(
                        holder.binding.fourthSingleImage,
                        messageModel.docs[0],
                        R.drawable.ic_img_pc_four
                    )
                    loadImage(
                        holder.binding.fourthSecondImage,
                        messageModel.docs[1],
                        R.drawable.ic_img_pc_four
                    )
                    loadImage(
                        holder.binding.fourthThirdImage,
                        messageModel.docs[2],
                        R.drawable.ic_img_pc_four
                    )
                    loadImage(
                        holder.binding.fourthFourthImage,
                        messageModel.docs[3],
                        R.drawable.ic_img_pc_four
                    )
                    // The badge counts the images that are not shown; for example, seven docs give
                    // 7 - 4 = 3 passed to file_count.
                    if (messageModel.docs.size > 4) {
                        holder.binding.imageCountLayout.show()
                        holder.binding.imageCount.text = mContext.getString(
                            R.string.file_count,
                            messageModel.docs.size - 4
                        )
                    } else {
                        holder.binding.imageCountLayout.hide()
                    }
                } else {
                    holder.binding.imageCountLayout.hide()
                }
            } else {
                holder.binding.singleImageLayout.hide()
                holder.binding.doubleImageLayout.hide()
                holder.binding.thirdImageLayout.hide()
                holder.binding.fourthImageLayout.hide()
                holder.binding.imageCountLayout.hide()
                holder.binding.imageCount.text = ""
            }
        } else {
            holder.binding.singleImageLayout.hide()
            holder.binding.doubleImageLayout.hide()
            holder.binding.thirdImageLayout.hide()
            holder.binding.fourthImageLayout.hide()
            holder.binding.imageCountLayout.hide()
            holder.binding.imageCount.text = ""
        }
    }

    /**
     * Shows the last URL segment of the first document as the file name. It also counts any
     * further documents; for example, three docs show the first file name and 3 - 1 = 2 in the
     * count.
     */
    private fun bindPdfDocData(messageModel: MessageData, holder: MessageViewHolder) {
        if (messageModel.docs != null) {
            if (messageModel.docs.isNotEmpty()) {
                holder.binding.fileName.text =
                    mContext.getUrlLastSegment(messageModel.docs[0])
                if (messageModel.docs.size > 1) {
                    holder.binding.pdfCount.show()
                    holder.binding.fileCount.text =
                        mContext.getString(R.string.file_count, messageModel.docs.size - 1)
                } else {
                    holder.binding.pdfCount.hide()
                }
            } else {
                // Empty and null lists both clear the name and hide the count, so a recycled card
                // shows no stale file.
                holder.binding.pdfCount.hide()
                holder.binding.fileName.text = ""
            }
        } else {
            holder.binding.fileName.text = ""
            holder.binding.pdfCount.hide()
        }
    }

    /**
     * Builds a Coil request per call, using the view's own context to obtain the shared image
     * loader. The placeholder resource is shown until the image arrives.
     */
    private fun loadImage(imageView: ImageView, imageUrl: String, placeholder: Int) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = LoadRequest.Builder(imageView.context)
            .data(imageUrl)
            .target(imageView)
            .placeholder(placeholder)
            .crossfade(true)
            .crossfade(500)
            .build()

        // The request is handed to the loader, which puts the result into the target ImageView.
        imageLoader.execute(request)
    }

    private fun bindMessageColor(
        messageModel: MessageData,
        holder: MessageViewHolder,
    ) {
        // Background colour follows the category returned by getMessageType; any category without
        // its own branch gets default_notification.
        when (messageModel.getMessageType()) {
            Constants.MessageType.AbsentMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.absent_notification)
                )

            }
            Constants.MessageType.GeneralMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.general_notification)
                )

            }
            Constants.MessageType.HolidayMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.holiday_notification)
                )

            }
            Constants.MessageType.HomeWorkMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.home_work_notification)
                )

            }
            Constants.MessageType.ConcernMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.concern_notification)
                )

            }
            Constants.MessageType.GpsMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.gps_notification)
                )

            }
            Constants.MessageType.RemarksMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.remark_notification)
                )

            }
            Constants.MessageType.OnlineClassMessage -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.online_notification)
                )

            }
            else -> {
                holder.binding.cardMessageModel.setCardBackgroundColor(
                    mContext.getContextColor(R.color.default_notification)
                )

            }
        }
    }

    /**
     * Callbacks receive the holder's adapter position at the moment of the tap and the item at
     * that position. onNotificationClicked also gets the card view that was tapped.
     */
    interface INotificationClicked {
        fun onNotificationClicked(pos: Int, messageData: MessageData, view: View)
        fun onReplyMessageClicked(pos: Int, messageData: MessageData)
        fun onJoinClassClicked(pos: Int, messageData: MessageData)
    }

    /**
     * Computes the diff from the current itemsFilter before that list is overwritten, so the
     * dispatched changes describe the move from the old contents to newData.
     */
    fun setData(newData: ArrayList<MessageData>) {
        val diffResult = DiffUtil.calculateDiff(MessageDiffs(newData, itemsFilter))
        diffResult.dispatchUpdatesTo(this)
        // Both backing lists are refilled with the same elements; newData itself is not kept as a
        // reference.
        itemsFilter.clear()
        itemsFilter.addAll(newData)
        items.clear()
        items.addAll(newData)
    }

    /**
     * Click listeners are set once per holder in init, not per bind, so they read adapterPosition
     * at click time to find the item currently shown in a recycled view; a holder that shows no
     * item any more (NO_POSITION, e.g. while it is being removed) ignores the tap.
     */
    inner class MessageViewHolder(var binding: MessageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.cardMessageModel.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // getItem uses the same adapterPosition that was checked just above, so the
                // callback receives the item currently bound to this holder.
                onNotificationClick.onNotificationClicked(
                    adapterPosition, getItem(
                        adapterPosition
                    ), binding.cardMessageModel
                )
            }
            binding.buttonReply.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onNotificationClick.onReplyMessageClicked(
                    adapterPosition, getItem(
                        adapterPosition
                    )
                )
            }
            // This button is only made visible by onBindViewHolder for online messages, so taps
            // come only from cards bound to such items.
            binding.buttonOnlineMeeting.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onNotificationClick.onJoinClassClicked(
                    adapterPosition, getItem(
                        adapterPosition
                    )
                )
            }
        }
    }
}
