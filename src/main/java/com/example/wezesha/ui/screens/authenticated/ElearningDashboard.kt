/*
 * Shows course and certificate section cards in one scrolling column.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

@Composable
fun ElearningDashboard() {
    LazyColumn{
        // Item order sets display order.
        item { CoursesSectionCard() }
        item { CertificatesSectionCard() }
    }
}
