/*
 * Updates the ImageView_News download UI from messages keyed by msg.what. 1004 shows an
 * indeterminate connecting spinner and 1000 shows a horizontal bar whose maximum is arg1. 1002
 * sets progress from arg1, 1001 closes the dialog and reports completion, 1003 interrupts the
 * downloader thread and reports cancellation, and 1005 shows an error text. Each new dialog is
 * preceded by dismissProgressDialog, and activity.progressDialog holds the current one.
 */
package app.prirorix.com;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import app.fastphotosforfacebook.com.R;

final class ImageNewsHandler extends Handler
{
  final ImageView_News activity;

  ImageNewsHandler(ImageView_News activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 1000:
      // Ignored unless obj is a String, which is taken as the local path. arg1 becomes the bar's
      // maximum; for example, a maximum of 200 and a later 1002 carrying 50 show the bar a quarter
      // full.
      if ((msg.obj != null) && ((msg.obj instanceof String)))
      {
        int maxProgress = msg.arg1;
        // Stored before the dialog is built, so the path is kept even when showing the dialog
        // fails.
        this.activity.localPath = ((String)msg.obj);
        String dialogTitle = this.activity.context.getString(R.string.progress_dialog_title_downloading);
        String dialogMessagePrefix = this.activity.context.getString(R.string.progress_dialog_message_prefix_downloading);
        String dialogMessage = dialogMessagePrefix + " " + this.activity.localPath;
        this.activity.dismissProgressDialog();
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setTitle(dialogTitle);
        this.activity.progressDialog.setMessage(dialogMessage);
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.setMax(maxProgress);
        // Cancelling the dialog, for example with the back key, sends 1003 to this same handler,
        // which runs the cancel branch below.
        Message cancelMessage = Message.obtain(this, 1003);
        this.activity.progressDialog.setCancelMessage(cancelMessage);
        this.activity.progressDialog.setCancelable(true);
        try
        {
          // show() on a finishing activity can throw a bad-window-token error. The check and the
          // empty catch keep the handler running either way.
          if (!this.activity.isFinishing())
            this.activity.progressDialog.show();
        }
        catch (Exception localException2)
        {
        }
      }
      break;
    case 1001:
      this.activity.dismissProgressDialog();
      try
      {
        // Exceptions from the notification are swallowed, so the completion message below still
        // appears.
        ImageView_News.showDownloadNotification(this.activity, this.activity.editRequested);
      }
      catch (Exception localException3)
      {
      }
      this.activity.showMessage(this.activity.getString(R.string.user_message_download_complete));
      break;
    case 1002:
      // Progress that arrives before any dialog exists is dropped.
      if (this.activity.progressDialog != null)
      {
        int progress = msg.arg1;
        this.activity.progressDialog.setProgress(progress);
      }
      break;
    case 1003:
      // An interrupt only signals the thread; the downloader stops only if it checks for
      // interruption.
      if (this.activity.downloaderThread != null)
        this.activity.downloaderThread.interrupt();
      this.activity.dismissProgressDialog();
      this.activity.showMessage(this.activity.getString(R.string.user_message_download_canceled));
      break;
    case 1004:
      if ((msg.obj != null) && ((msg.obj instanceof String)))
      {
        // For example, a 60-character URL is shown as 52 characters: its first 49 plus "...".
        String url = (String)msg.obj;
        // Text over 50 characters keeps its first 49 plus "...".
        if (url.length() > 50)
          url = url.substring(0, 49) + "...";
        String dialogTitle = this.activity.context.getString(R.string.progress_dialog_title_connecting);
        String dialogMessagePrefix = this.activity.context.getString(R.string.progress_dialog_message_prefix_connecting);
        String dialogMessage = dialogMessagePrefix + " " + url;
        this.activity.dismissProgressDialog();
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setTitle(dialogTitle);
        this.activity.progressDialog.setMessage(dialogMessage);
        // No maximum is set for the spinner.
        this.activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Indeterminate mode animates without using any progress values.
        this.activity.progressDialog.setIndeterminate(true);
        Message cancelMessage = Message.obtain(this, 1003);
        // Unlike the 1000 dialog, setCancelable is not called here, so the dialog's default
        // cancelable setting applies.
        this.activity.progressDialog.setCancelMessage(cancelMessage);
        try
        {
          if (!this.activity.isFinishing())
            this.activity.progressDialog.show();
        }
        catch (Exception localException1)
        {
        }
      }
      break;
    case 1005:
      if ((msg.obj != null) && ((msg.obj instanceof String)))
      {
        String errorMessage = (String)msg.obj;
        // The error replaces any dialog that is still open.
        this.activity.dismissProgressDialog();
        this.activity.showMessage(errorMessage);
      }
      break;
    default:
      break;
    }
  }
}
