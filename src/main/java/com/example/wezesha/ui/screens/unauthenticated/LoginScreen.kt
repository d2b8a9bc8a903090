/*
 * Shows the login form, passes what the user types to the login view model, and moves on once the
 * view model reports success. LoginScreen reads loginState from the view model. While login has
 * not succeeded, it shows a scrolling column with a logo card, the input fields, any error text
 * and a registration link. Each text change or submit becomes a LoginUiEvent sent to onUiEvent,
 * which updates loginState and so redraws this screen. When isLoginSuccessful becomes true, the
 * form is removed and a one-time effect calls the authenticated-route callback.
 */
package com.example.wezesha.ui.screens.unauthenticated

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import com.example.wezesha.R
import com.example.wezesha.events.LoginUiEvent
import com.example.wezesha.ui.components.LoginInputs
import com.example.wezesha.ui.components.TitleText
import com.example.wezesha.ui.state.LoginState
import com.example.wezesha.ui.theme.WezeshaTheme
import com.example.wezesha.viewmodel.LoginViewModel

@Composable
fun LoginScreen(
    loginViewModel: LoginViewModel = hiltViewModel(),
    onNavigateToRegistration: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToAuthenticatedRoute: () -> Unit
) {
    // The by delegate reads the current state value, so this composable recomposes whenever the
    // view model publishes a new loginState.
    val loginState by loginViewModel.loginState
    // The same context builds the logo image request and goes with the Submit event, which is the
    // only event that takes one.
    val context = LocalContext.current

    if(loginState.isLoginSuccessful){
        // The constant key makes the effect run once each time this branch enters composition, not
        // on every recomposition. This keeps the navigation callback from firing repeatedly while
        // the success state stays true.
        LaunchedEffect(true) {
            onNavigateToAuthenticatedRoute()
        }
    }else{
        // imePadding together with verticalScroll lifts the content above the on-screen keyboard
        // and lets it scroll when the card no longer fits.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            ElevatedCard (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(WezeshaTheme.dimens.paddingLarge)
            ){
                Column (
                    modifier = Modifier
                        .padding(horizontal = WezeshaTheme.dimens.paddingLarge)
                        .padding(bottom = WezeshaTheme.dimens.paddingExtraLarge),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // The logo is loaded through Coil from a drawable resource, fades in and is
                    // scaled to fill a full-width box 128dp tall. Its content description reuses
                    // the heading string.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(R.drawable.ustadi_logo_light)
                            .crossfade(true)
                            .scale(Scale.FILL)
                            .build(),
                        contentDescription = stringResource(id = R.string.login_heading_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(128.dp)
                            .padding(top = WezeshaTheme.dimens.paddingSmall)
                    )

                    TitleText(Modifier.padding(top = WezeshaTheme.dimens.paddingLarge), stringResource(id = R.string.login_heading_text))

                    // The whole state goes to LoginInputs for display. Each text callback wraps
                    // the raw string in the matching event, so the view model alone decides the
                    // new field values.
                    LoginInputs(
                        loginState = loginState,
                        onEmailOrMobileChange = { inputString ->
                            loginViewModel.onUiEvent(LoginUiEvent.EmailOrMobileChanged(inputString))
                        },
                        onPasswordChange = { inputString ->
                            loginViewModel.onUiEvent(LoginUiEvent.PasswordChanged(inputString))
                        },
                        onSubmit = {
                            loginViewModel.onUiEvent(LoginUiEvent.Submit, context)
                        },
                        onForgotPasswordClick = onNavigateToForgotPassword
                    )
                }
            }

            // Red error text is shown only while errorMessage is non-null. A null message leaves
            // no space under the card.
            loginState.errorMessage?.let { error ->
                Text(
                    text = error ?: stringResource(R.string.error_login_failed_full_error),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Red
                )
            }

            Row(
                modifier = Modifier.padding(WezeshaTheme.dimens.paddingNormal),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically){

                Text(text = stringResource(id = R.string.do_not_have_account))

                // Only the register word is clickable, not the whole row, so taps on the prompt
                // text before it do nothing.
                Text(
                    text = stringResource(id = R.string.register),
                    modifier = Modifier
                        .padding(start=WezeshaTheme.dimens.paddingExtraSmall)
                        .clickable{
                            onNavigateToRegistration()
                        },
                    color = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = false, uiMode = Configuration.UI_MODE_TYPE_NORMAL)
@Composable
fun PreviewLoginScreen(){
    WezeshaTheme{
        // All callbacks do nothing here, so the preview cannot navigate. The view model comes from
        // the default hiltViewModel() parameter.
        LoginScreen(
            onNavigateToRegistration = {},
            onNavigateToForgotPassword = {},
            onNavigateToAuthenticatedRoute = {}
        )
    }
}
