/*
 * Holds a status code and a list of pending withdrawal records, with amounts, fees and timestamps
 * as strings and ids and status as integers.
 */
package com.app.oryxre_provider.model

data class PendingRequestModel(val code: String, val response: List<Response>) : BaseModel() {
    data class Response(
        val amount: String,
        val created_at: String,
        val id: Int,
        val transaction_fee: String,
        val transaction_id: String,
        val updated_at: String,
        val user_id: Int,
        val withdraw_status: Int
    )
}
