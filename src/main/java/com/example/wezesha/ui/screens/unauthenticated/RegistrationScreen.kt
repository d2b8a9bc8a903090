/*
 * Renders the sign-up form and routes each user input to the registration view model as a UI
 * event. The screen reads one state object from the view model and passes it to the input fields.
 * Every text change or submit goes back through onUiEvent as a RegistrationUiEvent, and any new
 * state the view model publishes recomposes the screen. When that state reports success, the form
 * is no longer drawn and a one-shot effect calls the navigation callback instead. Back navigation
 * goes straight to the caller without touching the view model.
 */
package com.example.wezesha.ui.screens.unauthenticated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.R
import com.example.wezesha.events.RegistrationUiEvent
import com.example.wezesha.ui.components.RegistrationInputs
import com.example.wezesha.ui.components.SmallClickableWithIconAndText
import com.example.wezesha.ui.components.TitleText
import com.example.wezesha.ui.theme.WezeshaTheme
import com.example.wezesha.viewmodel.RegistrationViewModel

/**
 *  Registration form; navigates to the authenticated route once registration succeeds.
*/

@Composable
fun RegistrationScreen(
    registrationViewModel: RegistrationViewModel = hiltViewModel(),
    onNavigateBack:() -> Unit,
    onNavigateToAuthenticatedRoute:() -> Unit
){
    // Delegating with `by` reads the view model's Compose State inside this composable, so each
    // new state value schedules a recomposition and the success check below sees it.
    val registrationState by registrationViewModel.registrationState

    // Success and the form are exclusive branches: once the flag is true, the form leaves the
    // composition, so this screen sends no further input events.
    if (registrationState.isRegistrationSuccessful){
        // The constant key starts the effect once when this branch enters the composition, and
        // later recompositions do not relaunch it while the flag stays true. If the flag goes
        // false and then true again, the branch re-enters and navigation fires a second time.
        LaunchedEffect(key1 = true) {
            onNavigateToAuthenticatedRoute()
        }
    } else {
        // Navigation bar and IME padding, together with vertical scrolling, keep the lower fields
        // and the submit control reachable while the keyboard covers part of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back link calls onNavigateBack directly, so any input already typed is left in
            // the view model state and not submitted.
            SmallClickableWithIconAndText(
                modifier = Modifier
                    .padding(horizontal = WezeshaTheme.dimens.paddingLarge)
                    .padding(top = WezeshaTheme.dimens.paddingLarge),
                icon = Icons.AutoMirrored.Outlined.ArrowBack,
                description = stringResource(R.string.navigate_back),
                title = stringResource(R.string.back_to_login),
                onClick = onNavigateBack
            )

            ElevatedCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(WezeshaTheme.dimens.paddingLarge),
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = WezeshaTheme.dimens.paddingLarge)
                        .padding(bottom = WezeshaTheme.dimens.paddingExtraLarge),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    TitleText(
                        modifier = Modifier.padding(top = WezeshaTheme.dimens.paddingLarge),
                        text = stringResource(id = R.string.registration_heading_text),
                    )

                    // The whole state object is passed so the component can show field values from
                    // it. Each callback is remembered with the view model as key, so
                    // recompositions pass the same lambda instances, and a different view model
                    // instance yields new lambdas bound to it.
                    RegistrationInputs(
                        registrationState = registrationState,
                        onEmailIdChange = remember(registrationViewModel) {
                            { inputString ->
                                registrationViewModel.onUiEvent(
                                    RegistrationUiEvent.EmailChanged(
                                        inputString
                                    )
                                )
                            }
                        },
                        onMobileNumberChange = remember(registrationViewModel) {
                            { inputString ->
                                registrationViewModel.onUiEvent(
                                    RegistrationUiEvent.MobileNumberChanged(
                                        inputString
                                    )
                                )
                            }
                        },
                        onPasswordChange = remember(registrationViewModel) {
                            { inputString ->
                                registrationViewModel.onUiEvent(
                                    RegistrationUiEvent.PasswordChanged(inputString)
                                )
                            }
                        },
                        onConfirmPasswordChange = remember(registrationViewModel) {
                            { inputString ->
                                registrationViewModel.onUiEvent(
                                    RegistrationUiEvent.ConfirmPasswordChanged(
                                        inputString
                                    )
                                )
                            }
                        },
                        onSubmit = remember(registrationViewModel) {
                            { registrationViewModel.onUiEvent(RegistrationUiEvent.Submit) }
                        }
                    )
                }
            }
        }
    }


}

/**
 * No-op navigation callbacks mean the back link and a successful registration do nothing in the
 * preview.
 */
@Preview
@Composable
fun PreviewRegistrationScreen() {
    WezeshaTheme {
        // The view model comes from the default hiltViewModel() call, so the preview needs a
        // Hilt-enabled host.
        RegistrationScreen(
            onNavigateBack = {},
            onNavigateToAuthenticatedRoute = {}
        )
    }
}
