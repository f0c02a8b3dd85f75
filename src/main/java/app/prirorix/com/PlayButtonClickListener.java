package app.prirorix.com;

import android.view.View;

/**
 * Starts a download of the activity's video URL on each click.
 */
final class PlayButtonClickListener
  implements android.view.View.OnClickListener
{
  final PlayVideo video;

  PlayButtonClickListener(PlayVideo playvideo)
  {
    super();
    video = playvideo;
  }

  @Override
  public void onClick(View view)
  {
    try {
        // Each click replaces the stored thread, so a cancel interrupts only the newest download.
        video.downloaderThread = new DownloaderThread(video, video.videoUrl);
        video.downloaderThread.start();        
    } catch (Exception e) {
    }
  }
}
