/*
 * Declares a Harvest composable that takes a project id, a navigation controller and two
 * HarvestViewModel instances from Hilt, and draws nothing.
 */
package com.example.wezesha.ui.screens.authenticated.profitability

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.viewmodel.HarvestViewModel

@Composable
fun Harvest(
    projectId: String,
    navHostController: NavHostController,
    harvestViewModel: HarvestViewModel = hiltViewModel(),
    authViewModel: HarvestViewModel = hiltViewModel()
) {
}
