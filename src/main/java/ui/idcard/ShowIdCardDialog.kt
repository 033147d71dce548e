/*
 * Shows an identity card in a dialog. The dialog embeds a ShareContentView through AndroidView,
 * and that view renders DialogContent, passing itself in so the save button's action gets the view
 * that draws the card. The card is a fixed 342 by 439 dp box. It layers a cropped background
 * image, the QR bitmap encoded from qrcode at the bottom end, a title, button and link column at
 * the bottom start, and a close icon at the top end.
 */
package ui.idcard

import actions.ViewContextAction
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.R
import app.core.ui.ButtonGroup
import app.ui.screen.ContextAction
import kotlinx.coroutines.CoroutineScope
import qr.QrCodeEncoder

@Composable
fun ShowIdCardDialog(uid: String, qrcode: String, onDismiss: () -> Unit) {
  Dialog(onDismiss) {
    // With no update lambda, this factory runs only when the view is created, so later uid, qrcode
    // or onDismiss values do not reach the existing ShareContentView.
    AndroidView(factory = { context -> ShareContentView(context, uid, qrcode, onDismiss) })
  }
}

@Composable
fun DialogContent(uid: String, qrcode: String, onDismiss: () -> Unit, view: View) {
  Box(
    Modifier.size(342.dp, 439.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    Image(
      painterResource(R.drawable.img_id_card_background),
      null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
    // remember has no keys, so the encoding runs once while this content stays composed, and a new
    // qrcode does not re-encode it.
    val qrCodeBitmap: ImageBitmap = remember {
      val bitmap: Bitmap = QrCodeEncoder.encode(qrcode)
      bitmap.asImageBitmap()
    }
    // Order matters: padding positions the box, width plus aspectRatio make a 140x140 dp square,
    // and the white rounded background covers that square before the 10 dp padding applies.
    Image(
      qrCodeBitmap,
      null,
      modifier = Modifier.align(Alignment.BottomEnd)
        .padding(end = 14.dp, bottom = 60.dp)
        .width(140.dp)
        .aspectRatio(1.0f)
        .background(Color.White, RoundedCornerShape(10.dp))
        .padding(10.dp),
      contentScale = ContentScale.Fit,
    )
    // The first padding and the BottomStart alignment place the column 12 dp from the start and 56
    // dp from the bottom, and the trailing 8 dp adds to both, so the text begins 20 dp in and 64
    // dp up.
    Column(
      Modifier.padding(start = 12.dp, bottom = 56.dp)
        .align(Alignment.BottomStart)
        .fillMaxWidth()
        .padding(8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The black shadow, 2 px down with a 4 px blur, sets the white title off from the background
      // image.
      Text(
        "身份卡",
        style = TextStyle(
          color = Color.White,
          fontSize = 34.sp,
          fontWeight = FontWeight.W900,
          shadow = Shadow(Color.Black, Offset(0.0f, 2.0f), 4.0f),
        ),
      )
      // Both actions below are built from this scope and context, so they are read during
      // composition.
      val coroutineScope: CoroutineScope = rememberCoroutineScope()
      val context: Context = LocalContext.current
      // ViewContextAction gets this scope, the hosting view from ShareContentView, the context and
      // code 6.
      ButtonGroup.Button(
        54,
        12,
        Modifier.padding(top = 8.dp).width(120.dp),
        "截圖保存圖片",
        null,
        ViewContextAction(coroutineScope, view, context, 6),
        false,
      )
      // Tapping the site line runs ContextAction with the context and code 2.
      Text(
        "官網地址：https://site.example",
        Modifier.padding(top = 8.dp).clickable(onClick = ContextAction(context, 2)),
        style = MaterialTheme.typography.caption.copy(color = Color.White),
      )
    }
    // The close icon calls the same onDismiss the Dialog uses, so both ways out share one handler.
    IconButton(onDismiss, Modifier.align(Alignment.TopEnd)) {
      Icon(painterResource(R.drawable.ic_cross), null, tint = Color.White)
    }
  }
}
