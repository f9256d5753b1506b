package app.midenex.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model2.ComponentType
import app.model2.ContentAlignment
import app.model2.CornerRadius
import app.model2.ImageScale
import br.com.alvebex.core.domain.model.Action
import br.com.alvebex.midenex.data.remote.dto.UIComponent
import br.com.alvebex.midenex.data.remote.dto.UIElement
import br.com.alvebex.midenex.data.remote.dto.UIRadius
import coil.compose.AsyncImage
import java.net.URLEncoder
import java.util.Locale

// The server-driven components of a MideNex screen, in source form: MideNexUtils.kt holds them
// compiled down (R8-lowered Compose over obfuscated names, merged with library copies) and stays out
// of the build. Each draws one UIComponent and hands the actions its user starts to onAction.
// Colours are named by the server after the app's colour resources.

/** The id of the colour resource the server names, or null when the app has no such colour. */
@Composable
fun colorResourceId(name: String?): Int? {
    if (name == null) return null
    val context = LocalContext.current
    return context.resources.getIdentifier(name, "color", context.packageName).takeIf { it != 0 }
}

/** The element's text style: its size and weight, and its colour when one is given. */
@Composable
fun elementTextStyle(textStyle: app.model2.TextStyle?, colorRes: Int?): TextStyle = TextStyle(
    color = if (colorRes != null) colorResource(colorRes) else Color.Unspecified,
    fontSize = textStyle?.fontSize?.value?.sp ?: TextUnit.Unspecified,
    fontWeight = when (textStyle?.fontWeight) {
        app.model2.TextStyle.FontWeight.BOLD -> FontWeight.Bold
        app.model2.TextStyle.FontWeight.REGULAR -> FontWeight.Normal
        null -> null
    }
)

private fun CornerRadius?.toDp() = when (this) {
    null -> 0.dp
    CornerRadius.R1 -> 4.dp
    CornerRadius.R2 -> 8.dp
    CornerRadius.R3 -> 12.dp
    CornerRadius.R4 -> 16.dp
    CornerRadius.R5 -> 20.dp
    CornerRadius.R50 -> 50.dp
}

private fun UIRadius.toShape(): Shape =
    if (circle == true) CircleShape else RoundedCornerShape(topLeft.toDp(), topRight.toDp(), bottomRight.toDp(), bottomLeft.toDp())

/**
 * The element's layout: its weight in a row or column, opacity, background and corners, a click
 * that hands its action on (buttons take their own clicks), then its padding.
 */
@Composable
fun elementModifier(element: UIElement, type: ComponentType? = null, scope: Any? = null, onAction: ((Action) -> Unit)? = null): Modifier {
    var modifier: Modifier = Modifier
    val weight = element.weight
    if (weight != null) {
        if (scope is RowScope) modifier = with(scope) { modifier.weight(weight) }
        if (scope is ColumnScope) modifier = with(scope) { modifier.weight(weight) }
    }
    element.opacity?.let { modifier = modifier.alpha(it) }
    val shape = element.radius?.toShape()
    val background = colorResourceId(element.background?.backgroundColor)
    if (background != null) modifier = modifier.background(colorResource(background), shape ?: RectangleShape)
    if (shape != null) modifier = modifier.clip(shape)
    val action = element.action
    if (action != null && onAction != null && type != ComponentType.BUTTON) modifier = modifier.clickable { onAction(action) }
    val padding = element.padding
    if (padding != null) {
        modifier = modifier.padding(
            start = padding.left?.toDp() ?: 0.dp, top = padding.top?.toDp() ?: 0.dp,
            end = padding.right?.toDp() ?: 0.dp, bottom = padding.bottom?.toDp() ?: 0.dp
        )
    }
    return modifier
}

@Composable
fun ButtonComponent(element: UIElement?, scope: Any?, onAction: (Action) -> Unit) {
    if (element == null) return
    val backgroundColorInt = colorResourceId(element.background?.backgroundColor)
    val containerColor = if (backgroundColorInt != null) colorResource(backgroundColorInt) else Color.Unspecified
    val buttonModifier = elementModifier(element, ComponentType.BUTTON, scope).fillMaxWidth()
    val label = element.label ?: ""
    val textColorInt = colorResourceId(element.textColor)
    val style = elementTextStyle(element.textStyle, textColorInt)
    // A button whose enabled flag is missing from the server is disabled.
    val enabled = element.enabled ?: false
    val colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = colorResource(textColorInt ?: 2131100097))
    Button(onClick = { element.action?.let(onAction) }, modifier = buttonModifier, enabled = enabled, colors = colors) {
        Text(label, style = style)
    }
}

@Composable
fun ColumnComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    val element = component.element
    val elementModifier = if (element == null) null else elementModifier(element, null, scope, onAction)
    val modifier = (elementModifier ?: Modifier).fillMaxWidth()
    // Missing spacing means 0 between children.
    val spacingDp = component.element?.spacing?.toDp() ?: 0.dp
    // Only CENTER and END change the default. Any other value, including a missing alignment,
    // keeps the start.
    val horizontalAlignment = when (component.element?.alignment) {
        ContentAlignment.CENTER -> Alignment.CenterHorizontally
        ContentAlignment.END -> Alignment.End
        else -> Alignment.Start
    }
    Column(modifier, Arrangement.spacedBy(spacingDp), horizontalAlignment) {
        component.getFilteredComponents()?.forEach { child -> RenderComponent(child, this, centered, onAction, onDismiss) }
    }
}

@Composable
fun RenderComponent(
    component: UIComponent,
    scope: Any? = null,
    centered: Boolean = false,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    // A null type, and the types with no component here, render nothing.
    when (component.type) {
        ComponentType.ROW -> RowComponent(component, scope, centered, onAction, onDismiss)
        ComponentType.COLUMN -> ColumnComponent(component, scope, centered, onAction, onDismiss)
        ComponentType.Z_STACK -> BoxComponent(component, scope, centered, onAction, onDismiss)
        ComponentType.LABEL -> TextComponent(component.element, scope, centered, onAction)
        ComponentType.BUTTON -> ButtonComponent(component.element, scope, onAction)
        ComponentType.IMAGE -> ImageComponent(component.element, scope, onAction)
        ComponentType.ROW_DIVISOR -> DividerComponent(component.element)
        ComponentType.TAG -> BadgeComponent(component.element, scope)
        // Both search types share this component, and only SEARCH_BAR_DISMISS turns dismissMode on.
        ComponentType.SEARCH_BAR, ComponentType.SEARCH_BAR_DISMISS ->
            SearchBarComponent(component.element, onAction, onDismiss, component.type == ComponentType.SEARCH_BAR_DISMISS)
        ComponentType.SPACE -> SpacerComponent(component, scope)
        // VIDEO_PLAYER_WEB, MEDIA_CONTENT, MEDIA_TYPE and PICKER: see MideNexUnbuiltComponents.kt.
        else -> {}
    }
}

@Composable
fun DividerComponent(element: UIElement?) {
    val modifier = if (element == null) Modifier else elementModifier(element)
    HorizontalDivider(modifier, thickness = 0.5.dp, color = colorResource(2131100127))
}

@Composable
fun ImageComponent(element: UIElement?, scope: Any?, onAction: (Action) -> Unit) {
    val url = element?.url
    if (url != null) {
        val modifier = elementModifier(element, null, scope, onAction)
        val contentScale = if (element.aspect == ImageScale.FILL) ContentScale.Crop else ContentScale.Fit
        AsyncImage(model = url, contentDescription = null, modifier = modifier, contentScale = contentScale)
        return
    }
    // The asset is looked up only when there is no url, so a url always takes precedence.
    val asset = element?.asset ?: return
    val context = LocalContext.current as Context
    // Lowercasing with Locale.ROOT makes the name independent of the device locale. getIdentifier
    // returns 0 for an unknown name, and then nothing is drawn.
    val identifier = context.resources.getIdentifier(asset.lowercase(Locale.ROOT), "drawable", context.packageName)
    if (identifier != 0) {
        Image(painterResource(identifier), null, elementModifier(element, null, scope, onAction))
    }
}

@Composable
fun TextComponent(element: UIElement?, scope: Any?, centered: Boolean, onAction: (Action) -> Unit) {
    // A missing label renders nothing.
    val label = element?.label ?: return
    val modifier = elementModifier(element, null, scope, onAction)
    // A missing maxLines means there is no line limit.
    val maxLines = element.maxLines ?: Int.MAX_VALUE
    val style = elementTextStyle(element.textStyle, colorResourceId(element.textColor))
    Text(
        label, modifier, textAlign = if (centered) TextAlign.Center else TextAlign.Unspecified,
        overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = style
    )
}

@Composable
fun RowComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    val spacingDp = component.element?.spacing?.toDp() ?: 0.dp
    val element = component.element
    val modifier = if (element == null) Modifier else elementModifier(element, null, scope, onAction)
    // When centered is true the arrangement is fixed, so the element's spacing has no effect.
    val arrangement = if (centered) Arrangement.Center else Arrangement.spacedBy(spacingDp)
    // START puts the children at the top, END at the bottom; CENTER and no alignment centre them.
    val verticalAlignment = when (component.element?.alignment) {
        ContentAlignment.START -> Alignment.Top
        ContentAlignment.END -> Alignment.Bottom
        else -> Alignment.CenterVertically
    }
    Row(modifier, arrangement, verticalAlignment) {
        component.getFilteredComponents()?.forEach { child -> RenderComponent(child, this, centered, onAction, onDismiss) }
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SearchBarComponent(
    element: UIElement?,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit,
    dismissMode: Boolean
) {
    val query = rememberSaveable { mutableStateOf("") }
    val style = element?.textStyle?.let { elementTextStyle(it, colorResourceId(element.textColor)) } ?: TextStyle(fontSize = 16.sp)
    val horizontalPadding = 16.dp
    Row(Modifier.padding(horizontalPadding, 8.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            IconButton(onClick = onDismiss) { Icon(painterResource(com.garreno.app.R.drawable.ic_back), null) }
        }
        Spacer(Modifier.width(horizontalPadding))
        val focusRequester = remember { FocusRequester() }
        val focusRequested = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!focusRequested.value) {
                focusRequested.value = true
                focusRequester.requestFocus()
            }
        }
        // The search hands the element's action on with the typed query appended to its url.
        val searchAction: () -> Unit = {
            element?.action?.let { onAction(it.copy(url = it.url + URLEncoder.encode(query.value, "UTF-8"))) }
        }
        BasicTextField(
            value = query.value,
            onValueChange = { query.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
                .background(colorResource(2131099705), RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 8.dp),
            readOnly = dismissMode,
            textStyle = style,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { searchAction() }),
            singleLine = true,
            cursorBrush = SolidColor(colorResource(2131099678)),
            decorationBox = { innerTextField ->
                Box {
                    if (query.value.isEmpty()) {
                        val placeholderStyle = element?.placeholderTextStyle
                        Text(
                            element?.placeholder ?: "",
                            style = if (placeholderStyle == null) style.copy(color = Color.Gray)
                            else elementTextStyle(placeholderStyle, colorResourceId(element.placeholderTextColor))
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}

@Composable
fun SpacerComponent(component: UIComponent, scope: Any?) {
    // Only Row and Column scopes produce a spacer, and a Box scope or no scope emits nothing.
    // Only the row case reads the element's weight.
    if (scope is RowScope) {
        RowSpacer(scope, component.element?.weight)
    } else if (scope is ColumnScope) {
        ColumnSpacer(scope, null)
    }
}

@Composable
fun BadgeComponent(element: UIElement?, scope: Any?) {
    if (element == null) return
    val modifier = Modifier.clip(RoundedCornerShape(dimensionResource(2131165338)))
        .then(elementModifier(element, null, scope))
        .padding(8.dp, 6.dp)
    Box(modifier) {
        Text(element.label ?: "", style = elementTextStyle(element.textStyle, colorResourceId(element.textColor)))
    }
}

@Composable
fun BoxComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: (Action) -> Unit,
    onDismiss: () -> Unit
) {
    val element = component.element
    val modifier = if (element == null) Modifier else elementModifier(element, null, scope, onAction)
    Box(modifier) {
        component.getFilteredComponents()?.forEach { child -> RenderComponent(child, this, centered, onAction, onDismiss) }
    }
}

@Composable
fun ColumnSpacer(columnScope: ColumnScope, weight: Float?) {
    with(columnScope) { Spacer(Modifier.weight(weight ?: 1.0f)) }
}

@Composable
fun RowSpacer(rowScope: RowScope, weight: Float?) {
    // A missing weight counts as 1.0f.
    with(rowScope) { Spacer(Modifier.weight(weight ?: 1.0f, true)) }
}
