/*
 * Renders a stateless login form: an email-or-phone field, a password field, a forgot-password
 * link and a submit button, stacked top-down in a full-width column. All shown values come from
 * LoginState and every user action is passed upward through the callbacks, so the caller owns
 * state and validation.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign

import com.example.wezesha.R
import com.example.wezesha.ui.state.LoginState
import com.example.wezesha.ui.theme.WezeshaTheme

/**
 * Recomposes whenever the caller passes a new LoginState, so each keystroke must flow through
 * onEmailOrMobileChange or onPasswordChange back into that state for the fields to update.
 */
@Composable
fun LoginInputs(
    loginState: LoginState,
    onEmailOrMobileChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onForgotPasswordClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The error message resource is resolved even when hasError is false, so
        // errorMessageStringResource must always hold a valid string id.
        EmailTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WezeshaTheme.dimens.paddingLarge),
            email = loginState.emailOrMobile,
            onEmailChange = onEmailOrMobileChange,
            placeholder = stringResource(R.string.login_email_id_or_phone_label),
            isError = loginState.errorState.emailOrMobileErrorState.hasError,
            errorMessage = stringResource(loginState.errorState.emailOrMobileErrorState.errorMessageStringResource)
        )

        // ImeAction.Done makes this the keyboard's final field; the same rule on the error
        // resource id applies here.
        PasswordTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = WezeshaTheme.dimens.paddingLarge),
            password = loginState.password,
            onPasswordChange = onPasswordChange,
            placeholder = stringResource(R.string.login_password_label),
            isError = loginState.errorState.passwordErrorState.hasError,
            errorMessage = stringResource(loginState.errorState.passwordErrorState.errorMessageStringResource),
            imeAction = ImeAction.Done
        )

        // align(Alignment.End) overrides the column's Start alignment for this child only; since
        // clickable follows padding, the top padding is not part of the tap area.
        Text(
            text = stringResource(R.string.forgot_password),
            modifier = Modifier
                .padding(top = WezeshaTheme.dimens.paddingSmall)
                .align(Alignment.End)
                .clickable { onForgotPasswordClick() },
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyMedium
        )

        // Submitting goes only through this button.
        NormalButton(
            modifier = Modifier.padding(top = WezeshaTheme.dimens.paddingLarge),
            buttonText = stringResource(R.string.login_button_text),
            onClick = onSubmit
        )
    }
}
