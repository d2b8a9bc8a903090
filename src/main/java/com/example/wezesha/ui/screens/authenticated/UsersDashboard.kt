/*
 * Declares a users dashboard composable whose body is empty, so it draws nothing.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.runtime.Composable

@Composable
fun UsersDashboard(){
}
