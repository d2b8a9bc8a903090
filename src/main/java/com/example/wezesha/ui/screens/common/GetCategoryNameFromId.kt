/*
 * Declares a suspending function that takes an id string and returns Unit.
 */
package com.example.wezesha.ui.screens.common

suspend fun GetCategoryNameFromId(id: String) {

}
