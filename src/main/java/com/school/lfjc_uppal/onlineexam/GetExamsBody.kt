package com.school.lfjc_uppal.onlineexam

/**
 * Body of online_exams and key_paper_list.
 */
data class GetExamsBody(
    val user_id: String
)
