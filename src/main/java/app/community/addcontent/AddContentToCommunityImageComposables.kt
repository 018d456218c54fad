/*
 * Supplies two composable lambdas: one draws AddContentToCommunityImageScreen with a fixed screen
 * state, the other draws a single gallery label cell for a lazy grid. The screen lambda builds a
 * Loading state that carries a selected image Uri, keeps one SnackbarHostState across
 * recompositions and passes callbacks that do nothing.
 */
package app.community.addcontent

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.scenes.community.addcontent.AddContentToCommunityImageScreen
import theme.AppTheme

object AddContentToCommunityImageComposables {
    val imageScreenLambda: @Composable () -> Unit = {
        imageScreenContent()
    }
    
    val imageItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        galleryLabelItem()
    }

    @Composable
    private fun imageScreenContent() {
        Box(
            contentAlignment = Alignment.TopCenter,
        ) {
            val previewState = AddContentToCommunityScreenState(
                loadingState = LoadingState.Loading,
                selectedImageUri = Uri.parse("https://via.placeholder.com/150")
            )
            // remember keeps the same SnackbarHostState across recompositions. Creating it inline
            // would give the screen a new host on each pass and drop any snackbar already showing.
            val previewSnackbarHostState = remember { SnackbarHostState() }
            
            AddContentToCommunityImageScreen(
                screenState = previewState,
                snackbarHostState = previewSnackbarHostState,
                onAction = { },
                onImageChosen = { }
            )
        }
    }

    @Composable
    private fun LazyGridItemScope.galleryLabelItem() {
        Column {
            // The Text spans the full cell width and takes its string from resources, with its
            // color and style from AppTheme.
            Text(
                text = stringResource(R.string.image_selection_gallery),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.labelMedium,
            )
        }
    }
}
