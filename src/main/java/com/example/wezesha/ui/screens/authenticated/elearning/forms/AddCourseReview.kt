/*
 * Renders a form that collects review text and a whole-number rating, keeps both in remembered
 * Compose state, and shows an inline error under each field while its value is invalid. The button
 * passes the rating as a Float, with the text, to onSubmit only when both checks pass.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.viewmodel.ReviewViewModel

@Composable
fun CreateReviewScreen(
    courseId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onSubmit: (rating: Float, comment: String) -> Unit,
    reviewViewModel: ReviewViewModel = hiltViewModel()
) {
    // Because both values use remember, they survive recomposition but reset when the screen
    // leaves composition or the activity is recreated.
    var reviewText by remember { mutableStateOf("") }
    var rating by remember { mutableIntStateOf(0) }

    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = "Create Review",
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(16.dp))

        OutlinedTextField(
            value = reviewText,
            onValueChange = { reviewText = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Review") },
            isError = reviewText.isEmpty(),
            singleLine = false,
            maxLines = 4
        )

        // Since the text starts empty, this error shows before the user types anything.
        if (reviewText.isEmpty()) {
            Text(text = "Please provide a review.", color = MaterialTheme.colorScheme.error)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Zero stands for "no rating". Input like "abc", a cleared field or "0" sets rating to 0,
        // so the field shows blank. Input like "7" is stored and shown but flagged by the 1..5
        // check.
        OutlinedTextField(
            value = if (rating != 0) rating.toString() else "",
            onValueChange = { rating = it.toIntOrNull() ?: 0 },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Rating (1-5)") },
            isError = rating !in 1..5,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )

        if (rating !in 1..5) {
            Text(text = "Please provide a valid rating (1-5).", color = MaterialTheme.colorScheme.error)
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The click repeats the error checks, so an empty review or a rating of 7 does nothing. A
        // rating of 4 with the text "Good" calls onSubmit(4.0f, "Good").
        Button(
            onClick = {
               if(reviewText.isNotEmpty() && rating in 1..5 ) {
                   onSubmit(
                       rating.toFloat(),
                       reviewText
                   )
               }

            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Submit Review")
        }
    }
}
