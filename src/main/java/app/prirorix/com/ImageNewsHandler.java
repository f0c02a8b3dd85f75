package app.prirorix.com;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import app.fastphotosforfacebook.com.R;

final class ImageNewsHandler extends Handler
{
  final ImageView_News activity;

  ImageNewsHandler(ImageView_News paramImageView_News)
  {
    this.activity = paramImageView_News;
  }

  /**
   * Message codes: 1000 opens the download bar, 1001 completes, 1002 sets progress, 1003 cancels,
   * 1004 shows connecting, and 1005 shows obj as a message.
   */
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1000:
      // obj must be the file name as a String, otherwise nothing happens; arg1 becomes the bar's
      // maximum.
      if ((paramMessage.obj != null) && ((paramMessage.obj instanceof String)))
      {
        int i = paramMessage.arg1;
        this.activity.localPath = ((String)paramMessage.obj);
        String str1 = this.activity.context.getString(R.string.progress_dialog_title_downloading);
        String str2 = this.activity.context.getString(R.string.progress_dialog_message_prefix_downloading);
        String str3 = str2 + " " + this.activity.localPath;
        this.activity.dismissProgressDialog();
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setTitle(str1);
        this.activity.progressDialog.setMessage(str3);
        this.activity.progressDialog.setProgressStyle(1);
        this.activity.progressDialog.setProgress(0);
        this.activity.progressDialog.setMax(i);
        // Cancelling the dialog sends 1003 back here, which interrupts the download thread.
        Message localMessage2 = Message.obtain(this, 1003);
        this.activity.progressDialog.setCancelMessage(localMessage2);
        this.activity.progressDialog.setCancelable(true);
        try
        {
          // Showing is skipped while the activity is finishing, and any exception from show is
          // dropped.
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
        // A failure here is dropped so the completion message still appears.
        ImageView_News.showDownloadNotification(this.activity, this.activity.editRequested);
      }
      catch (Exception localException3)
      {
      }
      this.activity.showMessage(this.activity.getString(R.string.user_message_download_complete));
      break;
    case 1002:
      // Progress updates that arrive before any dialog exists are dropped.
      if (this.activity.progressDialog != null)
      {
        int k = paramMessage.arg1;
        this.activity.progressDialog.setProgress(k);
      }
      break;
    case 1003:
      if (this.activity.downloaderThread != null)
        this.activity.downloaderThread.interrupt();
      this.activity.dismissProgressDialog();
      this.activity.showMessage(this.activity.getString(R.string.user_message_download_canceled));
      break;
    case 1004:
      if ((paramMessage.obj != null) && ((paramMessage.obj instanceof String)))
      {
        String str5 = (String)paramMessage.obj;
        // Text over 50 characters keeps its first 49 plus "...".
        if (str5.length() > 50)
          str5 = str5.substring(0, 49) + "...";
        String str6 = this.activity.context.getString(R.string.progress_dialog_title_connecting);
        String str7 = this.activity.context.getString(R.string.progress_dialog_message_prefix_connecting);
        String str8 = str7 + " " + str5;
        this.activity.dismissProgressDialog();
        this.activity.progressDialog = new ProgressDialog(this.activity.context);
        this.activity.progressDialog.setTitle(str6);
        this.activity.progressDialog.setMessage(str8);
        // 0 is the spinner style; no maximum is set for it.
        this.activity.progressDialog.setProgressStyle(0);
        this.activity.progressDialog.setIndeterminate(true);
        Message localMessage1 = Message.obtain(this, 1003);
        this.activity.progressDialog.setCancelMessage(localMessage1);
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
      if ((paramMessage.obj != null) && ((paramMessage.obj instanceof String)))
      {
        String str4 = (String)paramMessage.obj;
        this.activity.dismissProgressDialog();
        this.activity.showMessage(str4);
      }
      break;
    default:
      break;
    }
  }
}
