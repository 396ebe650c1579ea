package com.school.skoolcom.search.model

data class MessageData(
    val album_name: String?,
    val attachments: String?,
    val batch_id: String,
    val cover_img_url: String?,
    val date_added: String,
    val id: String?,
    val is_youtube_url: String?,
    val message: String,
    val name: String?,
    val sent_date: String,
    val session_user_id: String?,
    val session_user_name: String?,
    val session_user_type_id: String?,
    val student_number: String,
    val subject: String?,
    val type: String,
    val user_name: String,
    val video_url: String?,
    val notification_type : Int,
    val docs : ArrayList<String>?,
    val is_read: String?
): Comparable<MessageData>{
    // Orders by id as text, a null id first; equal ids (two null ids too) compare as 0.
    override fun compareTo(other: MessageData): Int {
        return compareValues(id, other.id)
    }
}
