/*
 * Renders the registration form as a column of four text fields and a submit button, all driven by
 * the RegistrationState passed in. Each field shows a value from that state and reports edits
 * through its own callback, so the caller owns the state and must pass updated values back in for
 * typed text to appear. Error flags and messages come from the per-field entries in
 * registrationState.errorState. The button only forwards clicks to onSubmit and does not check
 * those flags itself.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.example.wezesha.R
import com.example.wezesha.ui.state.RegistrationState
import com.example.wezesha.ui.theme.WezeshaTheme

@Composable
fun RegistrationInputs(
    registrationState: RegistrationState,
    onEmailIdChange: (String) -> Unit,
    onMobileNumberChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onConfirmPasswordChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // All four fields share this modifier, so they fill the width with the same large top gap. The
    // button below uses its own modifier with a larger gap and no full-width fill.
    val fieldModifiers = Modifier
        .fillMaxWidth()
        .padding(top = WezeshaTheme.dimens.paddingLarge)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A non-null registrationState.errorMessage replaces this field's resource message.
        // Because of the elvis operator, the resource lookup runs only when errorMessage is null.
        // The other three fields always use their resource strings, and every message is computed
        // even when isError is false.
        EmailTextField(
            modifier = fieldModifiers,
            email = registrationState.emailId,
            onEmailChange = onEmailIdChange,
            placeholder = stringResource(R.string.registration_email_label),
            isError = registrationState.errorState.emailIdErrorState.hasError,
            errorMessage = registrationState.errorMessage ?: stringResource(id = registrationState.errorState.emailIdErrorState.errorMessageStringResource),
            imeAction = ImeAction.Next
        )
        MobileNumberTextField(
            modifier = fieldModifiers,
            mobileNumber = registrationState.mobileNumber,
            onMobileNumberChange = onMobileNumberChange,
            placeholder = stringResource(R.string.registration_mobile_label),
            isError = registrationState.errorState.mobileNumberErrorState.hasError,
            errorMessage = stringResource(id = registrationState.errorState.mobileNumberErrorState.errorMessageStringResource),
            imeAction = ImeAction.Next
        )
        // The password and its confirmation use the same component, each with its own value,
        // callback and error entry. Any check that the two match is done outside this composable.
        PasswordTextField(
            modifier = fieldModifiers,
            password = registrationState.password,
            onPasswordChange = onPasswordChange,
            placeholder = stringResource(R.string.registration_password_label),
            isError = registrationState.errorState.passwordErrorState.hasError,
            errorMessage = stringResource(id = registrationState.errorState.passwordErrorState.errorMessageStringResource),
            imeAction = ImeAction.Next
        )
        // ImeAction.Done marks this as the last field, while the three fields above request Next.
        PasswordTextField(
            modifier = fieldModifiers,
            password = registrationState.confirmPassword,
            onPasswordChange = onConfirmPasswordChange,
            placeholder = stringResource(R.string.registration_confirm_password_label),
            isError = registrationState.errorState.confirmPasswordErrorState.hasError,
            errorMessage = stringResource(id = registrationState.errorState.confirmPasswordErrorState.errorMessageStringResource),
            imeAction = ImeAction.Done
        )
        // The button is not given fillMaxWidth, so it takes its natural width at the column's
        // start alignment.
        NormalButton(
            modifier = Modifier.padding(top = WezeshaTheme.dimens.paddingExtraLarge),
            buttonText = stringResource(R.string.registration_button_text),
            onClick = onSubmit
        )
    }

}
