/*
 * Capture and encoder settings; defaults ask for a 1280x720 front camera at 30 fps, 1,250,000
 * bit/s and a key frame every 5 s.
 */
package app.camera;

import java.io.Serializable;

public class VideoConfig implements Serializable {
	private static final long serialVersionUID = (long)1;
	public boolean isFacingFront = true;
	public int width = 1280;
	public int height = 720;
	public int bitrate = 1250000;
	public int fps = 30;
	public int iFrameInterval = 5;
	public int repeatPreviousFrameAfter = 3333;
	public boolean isSaveVideoData = false;
}
