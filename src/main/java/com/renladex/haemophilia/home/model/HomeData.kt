/*
 * Holds a user's name, phone and outcome status as plain values.
 */
package com.renladex.haemophilia.home.model

data class HomeData(
    val name   : String,
    val phone : String,
    val patient_outcome_status : String
)
