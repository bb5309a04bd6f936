/*
 * Creates and configures a surface-input H.264 MediaCodec for the camera stream and tracks which
 * encoder names can be tried next. createEncoder and createEncoderAlt work alike but read
 * different pause flags and loggers, and each keeps its own static candidate list, filled by
 * findAvcEncoders or findAvcEncodersAlt. When changeEncodeType is set, the first remaining
 * candidate is tried before the platform default; the chosen codec's name is then removed from the
 * list, so repeated calls move through the candidates. CameraStream.stopCamera later reads and
 * clears running, stopped, codec and inputSurface.
 */
package app.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.garritor.CameraController;
import com.garritor.HttpClient;

import app.common.AppUtils;
import avcapture.AVSession;
import avcapture.PlayerState;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public final class VideoEncoder {
	/**
	 * Static, so shared by every encoder; stays null until a codec is first created by type.
	 */
	public static ArrayList avcEncoderNames;
	public static ArrayList avcEncoderNamesCopy;
	public MediaCodec codec;
	public Surface inputSurface;
	/**
	 * Volatile so writes from stopCamera are seen by other threads reading them.
	 */
	public  volatile  boolean running;
	public  volatile  boolean stopped;
	public int frameCounter;
	public boolean started;
	public Object outputCallback;
	/**
	 * Both createEncoder and createEncoderAlt cast this to VideoConfig.
	 */
	public Serializable config;

	/**
	 * Scans every codec on the device and returns names of H.264 encoders that accept 640x480,
	 * have a non-empty name and lack the excluded substring; returns null rather than an empty
	 * list when none qualifies.
	 */
	public static ArrayList findAvcEncoders() {
		ArrayList names = null;
		int codecCount = MediaCodecList.getCodecCount();
		
		for(int index = 0; index < codecCount; ++index) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(index);
			if(codecInfo.isEncoder()) {
				String[] types = codecInfo.getSupportedTypes();
				int typeCount = types.length;
				
				for(int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
					String type = types[typeIndex];
					if(type.equalsIgnoreCase("video/avc")) {
						boolean sizeSupported = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities().isSizeSupported(640, 480);
						String name = codecInfo.getName();
						if(!TextUtils.isEmpty(name) && sizeSupported && !name.contains("google")) {
							if(names == null) {
								names = new ArrayList();
							}

							names.add(name);
						}
						// Every H.264 encoder is logged, whether kept or not.
						Log.i("selectCodec", "SelectCodec : " + name + ", isSupport : " + sizeSupported);
					}
				}
			}
		}

		return names;
	}

	/**
	 * Same scan as findAvcEncoders; its result feeds avcEncoderNamesCopy through createEncoderAlt.
	 */
	public static ArrayList findAvcEncodersAlt() {
		ArrayList names = null;
		int codecCount = MediaCodecList.getCodecCount();
		
		for(int index = 0; index < codecCount; ++index) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(index);
			if(codecInfo.isEncoder()) {
				String[] types = codecInfo.getSupportedTypes();
				int typeCount = types.length;
				
				for(int typeIndex = 0; typeIndex < typeCount; ++typeIndex) {
					String type = types[typeIndex];
					if(type.equalsIgnoreCase("video/avc")) {
						boolean sizeSupported = codecInfo.getCapabilitiesForType("video/avc").getVideoCapabilities().isSizeSupported(640, 480);
						String name = codecInfo.getName();
						if(!TextUtils.isEmpty(name) && sizeSupported && !name.contains("google")) {
							if(names == null) {
								names = new ArrayList();
							}

							names.add(name);
						}
						Log.i("selectCodec", "SelectCodec : " + name + ", isSupport : " + sizeSupported);
					}
				}
			}
		}

		return names;
	}

	/**
	 * Same steps as createEncoder, but gated by CameraController.isPaused, logged through
	 * CameraController and drawing candidates from avcEncoderNamesCopy.
	 */
	public Surface createEncoderAlt(Size size, boolean changeEncodeType) {
		this.inputSurface = null;
		if((VideoConfig)this.config != null && !CameraController.isPaused) {
			CameraController.logMessage("createVideoEncode isPaused: " + CameraController.isPaused + ", mCodec: " + this.codec + ", needChageEncodeType: " + changeEncodeType);
			if(this.codec == null) {
				String codecName = null;
				if(changeEncodeType && avcEncoderNamesCopy != null && avcEncoderNamesCopy.size() > 0) {
					codecName = (String)avcEncoderNamesCopy.get(0);
				}

				if(!TextUtils.isEmpty(codecName)) {
					try {
						StringBuilder message = new StringBuilder();
						message.append("createVideoEncode create by name: ");
						message.append(codecName);
						CameraController.logMessage(message.toString());
						this.codec = MediaCodec.createByCodecName(codecName);
						message = new StringBuilder();
						message.append("createVideoEncode1 encode type: ");
						message.append(this.codec.getName());
						CameraController.logMessage(message.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if(this.codec == null) {
					try {
						CameraController.logMessage("createVideoEncode create by type: video/avc");
						this.codec = MediaCodec.createEncoderByType("video/avc");
						StringBuilder message = new StringBuilder();
						message.append("createVideoEncode encode type: ");
						message.append(this.codec.getName());
						CameraController.logMessage(message.toString());
					} catch (IOException e) {
						e.printStackTrace();
						return null;
					}

					try {
						avcEncoderNamesCopy = findAvcEncodersAlt();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			StringBuilder message = new StringBuilder();
			message.append("createVideoEncode isPaused: ");
			message.append(CameraController.isPaused);
			CameraController.logMessage(message.toString());
			if(CameraController.isPaused) {
				return null;
			}

			if(avcEncoderNamesCopy != null) {
				avcEncoderNamesCopy.remove(this.codec.getName());
			}

			message = new StringBuilder();
			message.append("t createVideoEncode bitrate: ");
			message.append(((VideoConfig)this.config).bitrate);
			message.append(", fps: ");
			message.append(((VideoConfig)this.config).fps);
			message.append(", gop: ");
			message.append(((VideoConfig)this.config).iFrameInterval);
			message.append(", resolution: ");
			message.append(size.getWidth());
			message.append(" x ");
			message.append(size.getHeight());
			message.append(", mCodec: ");
			message.append(this.codec);
			CameraController.logMessage(message.toString());
			MediaFormat format = MediaFormat.createVideoFormat("video/avc", size.getWidth(), size.getHeight());
			format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			format.setInteger("bitrate", ((VideoConfig)this.config).bitrate);
			format.setInteger("frame-rate", ((VideoConfig)this.config).fps);
			format.setInteger("i-frame-interval", ((VideoConfig)this.config).iFrameInterval);
			format.setInteger("max-input-size", size.getWidth() * size.getHeight() * 3 / 2);
			// createInputSurface must follow configure and come before start.
			this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			this.inputSurface = this.codec.createInputSurface();
			this.frameCounter = 0;
		}

		return this.inputSurface;
	}

	/**
	 * Returns the encoder's input surface, or null when config is missing, playback is paused or
	 * no codec can be created. An existing codec is reused as is; otherwise a named candidate or
	 * the platform default is created, then configured from config and size.
	 */
	public Surface createEncoder(Size size, boolean changeEncodeType) {
		// Cleared first so every early exit returns null.
		this.inputSurface = null;
		if((VideoConfig)this.config != null && !PlayerState.paused) {
			StringBuilder message;

			AVSession.log("createVideoEncode isPaused: " + PlayerState.paused + ", mCodec: " + this.codec + ", needChageEncodeType: " + changeEncodeType);
			
			if(this.codec == null) {
				String codecName = null;
				// A candidate is tried only on request and only while the list still has entries.
				if(changeEncodeType && avcEncoderNames != null && avcEncoderNames.size() > 0) {
					codecName = (String)avcEncoderNames.get(0);
				}

				if(!TextUtils.isEmpty(codecName)) {
					try {
						message = new StringBuilder();
						message.append("createVideoEncode create by name: ");
						message.append(codecName);
						AVSession.log(message.toString());
						this.codec = MediaCodec.createByCodecName(codecName);
						message = new StringBuilder();
						message.append("createVideoEncode1 encode type: ");
						message.append(this.codec.getName());
						AVSession.log(message.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Runs when no candidate was asked for or the named creation failed; only this
				// path rebuilds the candidate list.
				if(this.codec == null) {
					try {
						AVSession.log("createVideoEncode create by type: video/avc");
						this.codec = MediaCodec.createEncoderByType("video/avc");
						message = new StringBuilder();
						message.append("createVideoEncode encode type: ");
						message.append(this.codec.getName());
						AVSession.log(message.toString());
					} catch (IOException e) {
						e.printStackTrace();
						return null;
					}

					// Example: the default codec is A and the scan finds [A, B]; A is removed
					// below, leaving [B]. A later changeEncodeType call takes B and removes it,
					// leaving []; the next call falls back to the default and rescans.
					try {
						avcEncoderNames = findAvcEncoders();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			AVSession.log("createVideoEncode isPaused: " + PlayerState.paused);
			// Read again after codec creation, so a pause set meanwhile yields null and leaves the
			// new codec in the field unconfigured.
			if(PlayerState.paused) {
				return null;
			}

			// Removing the active name keeps the next candidate different from the codec now in
			// use.
			if(avcEncoderNames != null) {
				avcEncoderNames.remove(this.codec.getName());
			}

			message = AppUtils.newBuilderPair("g", " createVideoEncode bitrate: ");
			message.append(((VideoConfig)this.config).bitrate);
			message.append(", fps: ");
			message.append(((VideoConfig)this.config).fps);
			message.append(", gop: ");
			message.append(((VideoConfig)this.config).iFrameInterval);
			message.append(", resolution: ");
			message.append(size.getWidth());
			message.append(" x ");
			message.append(size.getHeight());
			message.append(", mCodec: ");
			message.append(this.codec);
			AVSession.log(message.toString());
			MediaFormat format = MediaFormat.createVideoFormat("video/avc", size.getWidth(), size.getHeight());
			format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			format.setInteger("bitrate", ((VideoConfig)this.config).bitrate);
			format.setInteger("frame-rate", ((VideoConfig)this.config).fps);
			format.setInteger("i-frame-interval", ((VideoConfig)this.config).iFrameInterval);
			// Size of one YUV 4:2:0 frame: 1280x720 gives 921600 * 3 / 2 = 1382400 bytes.
			format.setInteger("max-input-size", size.getWidth() * size.getHeight() * 3 / 2);
			// Input comes from the surface created next, not from buffers.
			this.codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			this.inputSurface = this.codec.createInputSurface();
			// Reset for each newly configured session.
			this.frameCounter = 0;
		}

		return this.inputSurface;
	}
}
