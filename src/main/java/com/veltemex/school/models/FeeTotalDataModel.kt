/*
 * Wraps status fields around a list of fee totals, each giving received, discount, mapped, fine
 * and due amounts as Ints.
 */
package com.veltemex.school.models

import java.util.ArrayList

class FeeTotalDataModel(

    val statusCode: String,
    val statusMsg: String,
    val data:ArrayList<Data>
) {
    class Data(
        val total_received_amount: Int,
        val total_discount_amount: Int,
        val total_mapped_amount: Int,
        val total_fine_amount: Int,
        val total_due_amount: Int,


        )
}
