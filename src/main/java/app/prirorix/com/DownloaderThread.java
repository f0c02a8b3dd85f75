/*
 * Downloads one URL on a background thread into the public Downloads directory and reports each
 * stage to the owning activity's Handler as a Message. The codes are 1004 on start, 1000 with the
 * size in kilobytes and a name, 1002 with running kilobytes, 1001 on completion and 1005 with an
 * error text. The picture or video owner supplies the handler and decides the file name prefix.
 * Interrupting the thread stops the copy and deletes the partial file.
 */
package app.prirorix.com;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import app.fastphotosforfacebook.com.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloaderThread extends Thread {

	private Activity owner;

	/**
	 * Stays empty when a null URL is given; new URL then fails and the bad-URL message is
	 * reported.
	 */
	private String url = "";

	Handler handler;
	
	boolean isVideo;

	public DownloaderThread(ImageView_News owner, String url) {
		if (url != null)
			this.url = url;
		this.owner = owner;

		this.handler = owner.uiHandler;
		isVideo = false;
	}
	
	public DownloaderThread(PlayVideo owner, String url) {
		if (url != null)
			this.url = url;
		this.owner = owner;

		this.handler = owner.handler;
		isVideo = true;
	}

	@Override
	public void run() {
		// 1004: download started
		Message message = Message.obtain(this.handler,
				1004, 0, 0, this.url);
		this.handler.sendMessage(message);

		BufferedInputStream istream = null;
		FileOutputStream fos = null;
		try {
			URL url = new URL(this.url);
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			// getContentLength returns -1 when the length is unknown, so the size sent below is -1
			// / 1024 = 0 in integer division.
			int size = connection.getContentLength();

			int slashIndex = url.toString().lastIndexOf('/');
			String filename = "file.bin";
			if (slashIndex >= 0)
				filename = url.toString().substring(slashIndex + 1);
			if (filename.equals(""))
				filename = "file.bin";

			// 1000: file size / file name known
			message = Message.obtain(this.handler,
					1000, size / 1024, 0,
					filename);
			this.handler.sendMessage(message);

			istream = new BufferedInputStream(
					connection.getInputStream());
			if(!isVideo)
				filename = "fastpicture_" + filename;
			else
			{
				filename = "fastvideo_" + filename;
				// Cuts everything after the first of these extensions that is found, checked in
				// this order: fastvideo_clip.mp4?x=1 becomes fastvideo_clip.mp4. Names containing
				// none of them are kept whole.
				if(filename.indexOf("mp4")>1)
					filename = filename.substring(0,filename.indexOf("mp4")+3);
				else if(filename.indexOf("wmv")>1)
					filename = filename.substring(0,filename.indexOf("wmv")+3);
				else if(filename.indexOf("avi")>1)
					filename = filename.substring(0,filename.indexOf("avi")+3);
				else if(filename.indexOf("3gp")>1)
					filename = filename.substring(0,filename.indexOf("3gp")+3);
				else if(filename.indexOf("mov")>1)
					filename = filename.substring(0,filename.indexOf("mov")+3);
				else if(filename.indexOf("mpg")>1)
					filename = filename.substring(0,filename.indexOf("mpg")+3);
			}
			File f = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					filename);

			fos = new FileOutputStream(f);
			BufferedOutputStream ostream = new BufferedOutputStream(fos, 4096);

			// Sent again, now with the absolute path of the output file instead of the bare name.
			message = Message.obtain(this.handler,
					1000, size / 1024, 0,
					f.getAbsolutePath());
			this.handler.sendMessage(message);

			byte data[] = new byte[4096];
			int count;
			int total = 0;
			// isInterrupted is checked before each read, so a stop takes effect between 4096-byte
			// blocks.
			while (!isInterrupted() && (count = istream.read(data, 0, 4096)) >= 0) {
				ostream.write(data, 0, count);
				total += count;
				// 1002: progress update in kilobytes
				message = Message.obtain(this.handler,
						1002, total / 1024, 0);
				this.handler.sendMessage(message);
			}

			ostream.close();
			fos.close();
			istream.close();

			// An interrupted copy leaves no file behind and sends no completion message.
			if (isInterrupted()) {
				f.delete();
				return;
			}

			// 1001: download complete
			message = Message.obtain(this.handler,
					1001);
			this.handler.sendMessage(message);
		} catch (MalformedURLException e) {
			String error_message = owner.getString(R.string.error_message_bad_url);
			// 1005: error occurred
			message = Message.obtain(this.handler,
					1005, 0, 0, error_message);
			this.handler.sendMessage(message);
		} catch (FileNotFoundException e) {
			String error_message = owner.getString(R.string.error_message_file_not_found);
			message = Message.obtain(this.handler,
					1005, 0, 0, error_message);
			this.handler.sendMessage(message);
		} catch (Exception e) {
			String error_message = owner.getString(R.string.error_message_general);
			message = Message.obtain(this.handler,
					1005, 0, 0, error_message);
			this.handler.sendMessage(message);
		} finally {
			// A failed download closes the streams here too; closing them twice does no harm.
			try {
				if (istream != null) istream.close();
				if (fos != null) fos.close();
			} catch (Exception e) {
			}
		}
	}
}
