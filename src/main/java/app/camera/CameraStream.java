/*
 * Drives a camera2 capture into a surface-input H.264 encoder, optionally also feeding a
 * TextureView preview. setupCamera must run first: it picks the camera, output size and frame-rate
 * ranges, and stores cameraManager last, which openCamera checks before starting a background
 * HandlerThread and opening the device with stateCallback. startSession then needs cameraDevice,
 * previewSize, config and backgroundHandler in place; it builds or reuses the VideoEncoder, builds
 * a record request aimed at the encoder surface and asks the device for a session reported to
 * CaptureSessionCallback. stopCamera tears this down and clears config, so a new cycle must begin
 * with setupCamera again.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import app.media.MediaHelper;
import app.common.AppUtils;
import avcapture.AVSession;
import avcapture.PlayerState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CameraStream{
	public CameraManager cameraManager;
	public CameraDevice cameraDevice;
	public VideoEncoder videoEncoder;
	public VideoConfig config;
	public MediaHelper callback;
	public boolean needChangeEncodeType;
	public TextureView previewView;
	public String cameraId;
	public Size previewSize;
	/**
	 * Static, so every CameraStream shares it, and it holds the ranges of whichever camera
	 * setupCamera chose last; startSession reads it to pick the frame-rate range.
	 */
	public static Range[] fpsRanges;
	public HandlerThread backgroundThread;
	public Handler backgroundHandler;
	public CaptureRequest.Builder requestBuilder;
	public CameraDeviceCallback stateCallback;
	public CaptureRequest captureRequest;
	public CameraCaptureSession captureSession;
	public Surface encoderSurface;

	static {
		SparseIntArray orientations = new SparseIntArray();
		orientations.append(0, 90);
		orientations.append(1, 0);
		orientations.append(2, 270);
		orientations.append(3, 180);
	}
	
	/**
	 * Returns the smallest size, by SortComparator(0)'s ordering, that covers the request; falls
	 * back to the first reported size when none does.
	 */
	public static Size chooseVideoSize(Size[] sizes, int width, int height) {
		ArrayList candidates = new ArrayList();
		int count = sizes.length;

		for(int index = 0; index < count; ++index) {
			Size size = sizes[index];
			StringBuilder message = AppUtils.newBuilderPair("d", " getVideoSize support  resolution: ");
			message.append(size.getWidth());
			message.append(" x ");
			message.append(size.getHeight());
			AVSession.log(message.toString());
			// A landscape request is compared as given; a portrait or square request is compared
			// with its sides swapped. Example: request 720x1280 against 1920x1080 checks 1920 >=
			// 1280 and 1080 >= 720, so 1920x1080 is a candidate.
			if(width > height) {
				if(size.getWidth() >= width && size.getHeight() >= height) {
					candidates.add(size);
				}
			} else if(size.getWidth() >= height && size.getHeight() >= width) {
				candidates.add(size);
			}
		}

		// With no candidate the first entry is returned unchecked; an empty array reaches sizes[0]
		// and throws ArrayIndexOutOfBoundsException.
		return ((Size)(candidates.size() > 0?Collections.min(candidates, new SortComparator(0)):sizes[0]));
	}
	
	public static void startSession(CameraStream stream) throws CameraAccessException {
		// Passed to CaptureSessionCallback; true only when this call created the encoder and its
		// input surface.
		boolean newEncoder = false;
		
		if (stream.videoEncoder == null) {
			VideoEncoder encoder = new VideoEncoder();
			VideoConfig config = stream.config;
			encoder.frameCounter = 0; // resetCounter
			encoder.config = config;
			encoder.started = false;
			// The encoder is stored before createEncoder runs, so after a failure here
			// stream.videoEncoder stays set and a later call skips this block and uses whatever
			// encoderSurface then holds.
			stream.videoEncoder = encoder;
			
			try {
				stream.encoderSurface = encoder.createEncoder(stream.previewSize, stream.needChangeEncodeType);
				newEncoder = true;
			} catch (Exception e) {
				e.printStackTrace();
				AVSession.logError(e, "mediacodec configure exception, need change encode type");
				// Returns with no session and no status change; the exception is not rethrown.
				return;
			}
		}

		if (stream.encoderSurface == null) {
			// A null surface means createEncoder returned null (no config, paused, or codec
			// creation failed); the status is set to 3 and no request is built.
			PlayerState.status = 3;
		} else {
			VideoEncoder encoder = stream.videoEncoder;
			MediaHelper callback = stream.callback;
			encoder.outputCallback = callback;
			// 3 = CameraDevice.TEMPLATE_RECORD
			CaptureRequest.Builder builder = stream.cameraDevice.createCaptureRequest(3);
			stream.requestBuilder = builder;
			CaptureRequest.Key fpsKey = CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE;
			int fps = stream.config.fps;
			Integer lower = Integer.valueOf(fps);
			Integer upper = Integer.valueOf(fps);
			// Default range pins the rate at exactly config.fps, for example [30,30]; it stays in
			// force when the device reports no ranges or none fits.
			Range fpsRange = new Range(lower, upper);
			Range[] ranges = fpsRanges;
			if (ranges != null && ranges.length > 0) {
				// use the last available range whose upper bound does not exceed the configured fps
				ArrayList matching = new ArrayList();
				Range[] available = fpsRanges;
				int count = available.length;

				int index;
				for(index = 0; index < count; ++index) {
					Range range = available[index];
					if(((Integer)range.getUpper()).intValue() <= fps) {
						matching.add(range);
					}
				}
				
				// Example: fps 30 with ranges [15,15], [7,30], [30,30], [7,60] keeps the first
				// three in array order and picks [30,30].
				if(matching.size() > 0) {
					index = matching.size() - 1;
					fpsRange = (Range)matching.get(index);
					matching.clear();
				}
			}
			
			builder.set(fpsKey, fpsRange);
			// The request targets only the encoder surface; the preview surface is added to the
			// session outputs below, not to this builder.
			stream.requestBuilder.addTarget(stream.encoderSurface);
			
			try {
				List surfaces;
				// The preview joins the session only when the view already has its SurfaceTexture;
				// otherwise the session has the encoder surface alone.
				if(stream.previewView  != null && stream.previewView.getSurfaceTexture() != null) {
					SurfaceTexture texture = stream.previewView.getSurfaceTexture();
					Surface previewSurface = new Surface(texture);
					ArrayList targets = new ArrayList(2);
					surfaces = targets;
					targets.add(previewSurface);
					targets.add(stream.encoderSurface);
				} else {
					surfaces = Collections.singletonList(stream.encoderSurface);
				}
				
				// Session creation is asynchronous: its outcome arrives on backgroundHandler's
				// thread through CaptureSessionCallback, so openCamera must have created that
				// handler. Failures thrown here are only logged.
				stream.cameraDevice.createCaptureSession(surfaces, new CaptureSessionCallback(stream, newEncoder), stream.backgroundHandler);
				
			} catch (Exception e) {
				e.printStackTrace();
				AVSession.logError(e, "createCaptureSession");
			}
		}
	}
	
	/**
	 * Does nothing unless setupCamera found a camera; the device result goes to stateCallback on
	 * the new background thread.
	 */
	public final void openCamera() {
		if(this.cameraManager != null && !TextUtils.isEmpty(this.cameraId)) {
			// Each call starts a new thread, which stopCamera quits; if openCamera throws, the
			// thread keeps running until then.
			this.backgroundThread = new HandlerThread("CameraThread");
			this.backgroundThread.start();
			this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
			
			try {
				this.cameraManager.openCamera(this.cameraId, this.stateCallback, this.backgroundHandler);
			} catch (Exception e) {
				e.printStackTrace();
				AVSession.logError(e, "openCamera");
			}
		}
	}


	/**
	 * Picks the first camera whose facing fits videoConfig and records its size, fps ranges and
	 * id; with null arguments nothing changes, and if no camera fits only config is updated.
	 */
	public final void setupCamera(CameraManager manager, VideoConfig videoConfig) {
		if(manager != null && videoConfig != null) {
			this.config = videoConfig;
			// isFacingFront true gives 1 and false gives 0. The loop takes the first camera whose
			// LENS_FACING differs from this value or is not reported.
			int skippedFacing = videoConfig.isFacingFront?1:0;
			
			try {
				String[] cameraIds = manager.getCameraIdList();
				int count = cameraIds.length;

				for(int index = 0; index < count; ++index) {
					String id = cameraIds[index];
					CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
					Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
					// LENS_FACING_FRONT is 0 and LENS_FACING_BACK is 1, so isFacingFront true
					// skips back cameras and false skips front ones.
					if(facing == null || facing.intValue() != skippedFacing) {
						StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
						AVSession.log("d request size : " + videoConfig.width + " x " + videoConfig.height);
						// 35 = ImageFormat.YUV_420_888
						this.previewSize = chooseVideoSize(map.getOutputSizes(35), videoConfig.width, videoConfig.height);

						fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
						AVSession.log("d SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(fpsRanges));
						this.cameraId = id;
						// Stored only on success, so openCamera's null check also tells whether a
						// camera was chosen.
						this.cameraManager = manager;
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				AVSession.logError(e, "setupCamera");
			}
		}
	}

	/**
	 * Tears down in dependency order: session, device, encoder, background thread and handler,
	 * request target, then the remaining references.
	 */
	public final void stopCamera() {
		AVSession.log("stopCamera start mVideoEncode = " + this.videoEncoder);
		// The session is closed before its device so no capture is still running when the device
		// goes away.
		if(this.captureSession != null) {
			this.captureSession.close();
			this.captureSession = null;
		}

		if(this.cameraDevice != null) {
			this.cameraDevice.close();
			this.cameraDevice = null;
		}

		VideoEncoder encoder;
		if(this.videoEncoder != null) {
			encoder = this.videoEncoder;
			// Both flags are volatile, so these writes are visible to any other thread reading
			// them.
			encoder.stopped = true;
			if(encoder.running) {
				encoder.running = false;
			}
			encoder = this.videoEncoder;
			StringBuilder message;

			AVSession.log("stopCodec start mCodec = " + encoder.codec);

			if(encoder.codec != null) {
				try {
					message = new StringBuilder();
					message.append("stopCodec mCodec.stop();");
					AVSession.log(message.toString());
					try {
						encoder.codec.stop();
					} catch (Exception e) {
						e.printStackTrace();
					}
					message = new StringBuilder();
					message.append("stopCodec mCodec.release();");
					AVSession.log(message.toString());
					// If stop() throws, the release and surface cleanup below still run, and
					// the fields after the catch are still cleared.
					encoder.codec.release();
					if(encoder.inputSurface != null) {
						encoder.inputSurface.release();
						encoder.inputSurface = null;
					}

					encoder.codec = null;
					AVSession.log("stopCodec end");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Clearing videoEncoder makes the next startSession build a fresh encoder.
			encoder.config = null;
			encoder.outputCallback = null;
			encoder.inputSurface = null;
			this.videoEncoder = null;
		}

		if(this.backgroundThread != null) {
			this.backgroundThread.quit();
			this.backgroundThread = null;
		}

		if(this.backgroundHandler != null) {
			this.backgroundHandler.removeCallbacksAndMessages((Object)null);
			this.backgroundHandler = null;
		}

		// Runs before encoderSurface is cleared below, because removeTarget needs the surface it
		// was given.
		if(this.requestBuilder != null) {
			this.requestBuilder.removeTarget(this.encoderSurface);
			this.requestBuilder = null;
		}

		this.previewView = null;
		this.config = null;
		this.cameraManager = null;
		this.callback = null;
		this.encoderSurface = null;
		encoder = this.videoEncoder;
		StringBuilder message = new StringBuilder();
		message.append("stopCamera end mVideoEncode = ");
		message.append(encoder);
		AVSession.log(message.toString());
	}
}
