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
        // A click while a download runs is ignored, so a cancel always reaches the running one.
        if (video.downloaderThread != null && video.downloaderThread.isAlive()) return;
        video.downloaderThread = new DownloaderThread(video, video.videoUrl);
        video.downloaderThread.start();        
    } catch (Exception e) {
    }
  }
}
