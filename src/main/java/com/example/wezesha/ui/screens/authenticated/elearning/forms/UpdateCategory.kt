/*
 * A Compose form for editing an existing category's type and name, with both fields seeded from
 * the given CategoryState. Local remembered state holds the edits: the type comes from a fixed
 * two-item dropdown and the name is typed freely. Pressing the button checks that both fields are
 * non-blank. If they are, it shows a success snackbar and passes a new CategoryState with the
 * original id to onUpdateCategory. If not, it sets a flag that makes each empty field show its
 * error.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.example.wezesha.ui.state.CategoryState

import kotlinx.coroutines.launch

@Composable
fun UpdateCategoryScreen(
    categoryState: CategoryState,
    onUpdateCategory: (CategoryState) -> Unit
) {
    // The dropdown offers only these two values, but the initial type comes from categoryState and
    // is not checked against this list.
    val categoryTypes = listOf("Expense", "Revenue")
    // remember has no key, so recomposing with a different categoryState keeps the current edits
    // rather than reloading the new values.
    var selectedCategoryType by remember { mutableStateOf(categoryState.type) }
    var categoryName by remember { mutableStateOf(categoryState.name) }
    // This stays false until the first failed press, so errors are not shown on a fresh form. Once
    // it is true, the error checks re-run on every recomposition, so messages clear as soon as a
    // field is filled. Only a successful press sets it back to false.
    var showValidationError by remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Update Category",
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.headlineMedium
            )

            var expanded by remember { mutableStateOf(false) }
            val typeError = showValidationError && selectedCategoryType?.isBlank() ?: false

            // The field is read-only, so the type can only change through the menu that the
            // trailing icon toggles.
            OutlinedTextField(
                value = selectedCategoryType.toString(),
                onValueChange = { /* Read-only */ },
                readOnly = true,
                label = { Text("Category Type") },
                isError = typeError,
                trailingIcon = {
                    IconButton(onClick = { expanded = !expanded }) {
                        Icon(Icons.Default.ArrowDropDown, contentDescription = "Select category type")
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Picking an item stores that string as the type and closes the menu in the same
                // click.
                categoryTypes.forEach { type ->
                    DropdownMenuItem(
                        text = { Text(type) },
                        onClick = {
                            selectedCategoryType = type
                            expanded = false
                        }
                    )
                }
            }
            // The message appears when the type is null or blank, because a null type makes the
            // comparison with true fail.
            if (showValidationError && selectedCategoryType?.isNotBlank() != true) {
                Text(
                    text = "Please provide the category type.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // A null name counts as blank through the elvis default of true.
            val nameError = showValidationError && (categoryName?.isBlank() ?: true)

            // singleLine is false, so a name may wrap onto several lines. Every keystroke replaces
            // categoryName, which recomputes nameError.
            OutlinedTextField(
                value = categoryName.toString(),
                onValueChange = { categoryName = it },
                label = { Text("Category Name") },
                placeholder = { Text("Enter category name") },
                isError = nameError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                singleLine = false,
                modifier = Modifier.fillMaxWidth()
            )
            if (showValidationError && categoryName?.isNotBlank() != true) {
                Text(
                    text = "Please provide a category name.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Button(
                onClick = {
                    if (
                        selectedCategoryType?.isNotBlank() == true &&
                        categoryName?.isNotBlank() == true
                    ) {
                        showValidationError = false
                        // showSnackbar suspends until the message is dismissed, so it runs in a
                        // coroutine. onUpdateCategory is therefore called right away without
                        // waiting for the snackbar.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("Category updated successfully!")
                        }
                        // The id is copied unchanged so the caller can match the edited category,
                        // while the type and name come from local state. For example, type
                        // "Revenue" and name "Rent" produce a CategoryState with the original id
                        // and those two values.
                        onUpdateCategory(
                            CategoryState(
                                id = categoryState.id,
                                type = selectedCategoryType,
                                name = categoryName
                            )
                        )
                    } else {
                        // For example, type "Expense" with name "   " fails the blank check. The
                        // flag turns on, only the name error appears, and the callback is not
                        // called.
                        showValidationError = true
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar("Please fill all fields.")
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Update Category")
            }
        }
    }
}
