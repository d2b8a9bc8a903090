/*
 * Supplies the shared form pieces of the screens: a title, text fields, a full-width button and a
 * clickable icon-and-text row. The email, mobile and password fields all delegate to one private
 * FormTextField. They differ only in keyboard type and default IME action, and the password field
 * also adds masking with a visibility toggle. Every field is stateless about its text: the caller
 * owns the value and updates it through the change callback.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.clickable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.example.wezesha.R
import com.example.wezesha.ui.theme.WezeshaTheme

/**
 * Shows text in the theme's headlineMedium style, with the caller's modifier.
 */
@Composable
fun TitleText(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.headlineMedium)
}

/** An outlined field with its label, and its error text below it while isError holds. */
@Composable
private fun FormTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean,
    errorMessage: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // The field is single-line. The error text below it is composed only while isError is true, so
    // an errorMessage passed with isError false never shows.
    OutlinedTextField(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        label = { Text(placeholder) },
        singleLine = true,
        isError = isError,
        supportingText = if (isError) ({ Text(errorMessage) }) else null,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        visualTransformation = visualTransformation,
        trailingIcon = trailingIcon
    )
}

/**
 * Uses the email keyboard, and its IME action defaults to Next so the keyboard moves on to the
 * following field.
 */
@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    email: String,
    onEmailChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Next
) = FormTextField(modifier, email, onEmailChange, placeholder, isError, errorMessage, KeyboardType.Email, imeAction)

/**
 * Uses the phone keyboard. The text still arrives unfiltered through onMobileNumberChange.
 */
@Composable
fun MobileNumberTextField(
    modifier: Modifier = Modifier,
    mobileNumber: String,
    onMobileNumberChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Next
) = FormTextField(modifier, mobileNumber, onMobileNumberChange, placeholder, isError, errorMessage, KeyboardType.Phone, imeAction)

/** Hides the password until its eye icon is tapped. */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    password: String,
    onPasswordChange: (String) -> Unit,
    placeholder: String,
    isError: Boolean = false,
    errorMessage: String = "",
    imeAction: ImeAction = ImeAction.Done
) {
    // The flag starts false, so the password starts masked. remember keeps it only while this
    // field stays composed; it goes back to masked when the field leaves composition or the
    // activity is recreated.
    var visible by remember { mutableStateOf(false) }
    FormTextField(
        modifier, password, onPasswordChange, placeholder, isError, errorMessage, KeyboardType.Password, imeAction,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = { visible = !visible }) {
                // The icon shows what a tap will do: VisibilityOff while the text is shown,
                // Visibility while it is masked. The description switches between the two string
                // resources in step with it.
                Icon(
                    imageVector = if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                    contentDescription = stringResource(if (visible) R.string.icon_password_hidden else R.string.icon_password_visible)
                )
            }
        }
    )
}

/**
 * fillMaxWidth is added after the caller's modifier, so the button always spans the width it is
 * given.
 */
@Composable
fun NormalButton(modifier: Modifier = Modifier, buttonText: String, onClick: () -> Unit) {
    Button(modifier = modifier.fillMaxWidth(), onClick = onClick) { Text(buttonText) }
}

@Composable
fun SmallClickableWithIconAndText(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    description: String,
    title: String,
    onClick: () -> Unit
) {
    // The clickable is placed on the Row, so a tap on either the icon or the text runs onClick.
    // Both take the theme's primary colour.
    Row(modifier = modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = icon, contentDescription = description, tint = MaterialTheme.colorScheme.primary)
        Text(
            text = title,
            modifier = Modifier.padding(start = WezeshaTheme.dimens.paddingExtraSmall),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
