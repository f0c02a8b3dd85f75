/*
 * Turns numbered download messages into UI on the PlayVideo activity: 1004 opens a spinner dialog
 * while connecting, 1000 replaces it with a horizontal progress dialog, 1002 moves its bar, 1001
 * and 1003 close it with a toast, and 1005 shows an error. Each new dialog first dismisses the
 * previous one, so at most one is open, and both dialogs send 1003 back here when cancelled, which
 * interrupts the downloader thread.
 */
package app.prirorix.com;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import app.fastphotosforfacebook.com.R;

final class PlayVideoHandler extends Handler
{
  final PlayVideo video;

  PlayVideoHandler(PlayVideo playvideo)
  {
    // The no-argument Handler binds to the Looper of the constructing thread, so every message is
    // handled there, whichever thread sends it.
    super();
    video = playvideo;
  }

  @Override
  public void handleMessage(Message msg)
  {
      switch (msg.what)
      {
        default:
            // do nothing
          break;
        case 1004:
          // connecting started
          if (msg.obj != null && msg.obj instanceof String)
          {
            String url = (String) msg.obj;

            final int CHARACTER_LIMIT = 50;
            // Long URLs keep their first 49 characters plus "...": an 80-character URL is shown as
            // 52 characters.
            if (url.length() > CHARACTER_LIMIT)
            {
              // truncate url if it is long
              String temp = url.substring(0, CHARACTER_LIMIT - 1);
              url = new StringBuilder(String.valueOf(temp)).append("...").toString();
            }

            String dialogTitle = video.getString( R.string.progress_dialog_title_connecting);
            String dialogMessagePrefix = video.getString( R.string.progress_dialog_message_prefix_connecting);
            String dialogMessage = new StringBuilder(String.valueOf(dialogMessagePrefix)).append(" ").append(url).toString();

            video.dismissProgressDialog();
            video.progressDialog = new ProgressDialog(video);
            video.progressDialog.setTitle(dialogTitle);
            video.progressDialog.setMessage(dialogMessage);
            video.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            video.progressDialog.setIndeterminate(true);

            // Cancelling the dialog delivers 1003 to this same handler.
            Message cancelMessage = Message.obtain(PlayVideoHandler.this, 1003);
            video.progressDialog.setCancelMessage(cancelMessage);

            try
            {
              // Skipped while the activity is finishing, since a dialog cannot be shown on a
              // closing window; any other show failure is ignored.
              if (!video.isFinishing()) video.progressDialog.show();
            } catch (Exception e)
            {
              // do nothing
            }
          }
          break;
        case 1000:
          // downloading started
          if (msg.obj != null && msg.obj instanceof String)
          {
            // arg1 carries the total the bar counts up to, and obj the local file path, which is
            // also kept on the activity.
            int maxProgress = msg.arg1;
            video.localPath = (String) msg.obj;

            String dialogTitle = video.getString(R.string.progress_dialog_title_downloading);
            String dialogMessagePrefix = video.getString(R.string.progress_dialog_message_prefix_downloading);
            String dialogMessage = new StringBuilder(String.valueOf(dialogMessagePrefix)).append(" ").append(video.localPath).toString();

            // create the progress dialog
            video.dismissProgressDialog();
            video.progressDialog = new ProgressDialog(video);
            video.progressDialog.setTitle(dialogTitle);
            video.progressDialog.setMessage(dialogMessage);
            video.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            video.progressDialog.setProgress(0);
            video.progressDialog.setMax(maxProgress);

            Message cancelMessage = Message.obtain(PlayVideoHandler.this, 1003);
            video.progressDialog.setCancelMessage(cancelMessage);
            
            video.progressDialog.setCancelable(true);

            try
            {
              if (!video.isFinishing()) video.progressDialog.show();
            } catch (Exception e)
            {
              // do nothing
            }
          }
          break;
        case 1002:
          // download progress update
          if (video.progressDialog != null)
          {
            int progress = msg.arg1;
            // Ignored when no dialog exists; arg1 is the new bar position within the max set by
            // 1000.
            video.progressDialog.setProgress(progress);
          }
          break;
        case 1001:
          // download complete
          video.dismissProgressDialog();
          try
          {
            // A failing notification is swallowed so the completion toast below still shows.
            PlayVideo.showDownloadNotification(video);
          } catch (Exception e)
          {

          }

          String toastMessage = video.getString( R.string.user_message_download_complete);
          video.showMessage(toastMessage);
          break;
        case 1003:
          // download canceled
          if (video.downloaderThread != null) {
        	  // Interrupting only signals the thread; it stops only where its own code responds to
        	  // the interrupt.
        	  video.downloaderThread.interrupt();
          }
          video.dismissProgressDialog();
          // toastMessage was declared in case 1001; all cases share one switch scope, so it is
          // reused here.
          toastMessage = video.getString( R.string.user_message_download_canceled);
          video.showMessage(toastMessage);
          break;
        case 1005:
          // error message
          if (msg.obj != null && msg.obj instanceof String)
          {
            // A 1005 whose obj is not a String is ignored and leaves any dialog open.
            String errorMessage = (String) msg.obj;
            video.dismissProgressDialog();
            video.showMessage(errorMessage);
          }
          break;
      }
  }
}
