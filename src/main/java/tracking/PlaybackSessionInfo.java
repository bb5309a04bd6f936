/*
 * Collects the facts of one playback session: device build data captured at construction,
 * connection results and times, stream settings and data usage. The record methods mostly keep the
 * first real value and ignore later ones, with 0 acting as a reset. recordFirstFrame also feeds
 * updatePlayTime. toString flattens everything into one JSON string, which SessionReport parses
 * back and nests under baseInfo.
 */
package tracking;

import android.os.Build;
import android.text.TextUtils;

import com.garritor.DecodeInfo;
import com.garritor.ChangeRecord;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaybackSessionInfo {
	public String sdkVersion;
	public String soVersion;
	public String cloudPhoneType = "android";   // 云机类型
	public String sessionId;
	public final DecodeInfo clientOsInfo = new DecodeInfo(1);
	public long timeBase;                  // 用于计算playTime
	public String packageName;
	public String padCode;   // 云手机设备号
	public String logFile;
	/**
	 * -1 marks an unset value here and in the other -1 fields; toString writes these values
	 * unchanged.
	 */
	public long startPlayTime = -1;
	public int tcpLinkConnectResult = -1;                // tcp 连接结果
	public long tcpConnectTime;                     // tcp连接时间
	public int signalLinkConnectResult = -1;         // 信令连接结果
	public long signalConnectTime;  // 信令连接时间
	public int webrtcLinkConnectResult = -1;          // webrtc连接结果
	public long webrtcConnectTime;                  // webrtc连接时间
	/**
	 * Only a positive request time lets recordFirstFrame derive a play time.
	 */
	public long requestTime = -1; // 请求时间
	public long firstFrameTime = 0;
	public long firstFrameReceiveTime;
	public long firstFrameTimestamp = -1;         // 接收到第一帧的时间戳
	public long cloudEncodeType;
	public String sdkDecodeType;
	public int bitrate;
	public int fps;
	public String resolution;
	public int startBitrate;
	public int startFps;
	public String startResolution;        // 视频分辨率
	public String videoStreamingType = "VideoStreaming";
	public String streamingProtocol;
	public String outputFormat;
	public ChangeRecord decodeChangeInfo;
	public String surfaceResolution;
	public long dataUsageBytes;
	public long stopPlayTime;
	public long playTime;

	/**
	 * 将客户端系统信息保存起来
	 */
	public PlaybackSessionInfo() {
		clientOsInfo.sdkVersion = Build.VERSION.SDK_INT;
		clientOsInfo.brand = Build.BRAND;
		clientOsInfo.model = Build.MODEL;
		clientOsInfo.cpuAbi = Build.CPU_ABI;
		clientOsInfo.fingerPrint = Build.FINGERPRINT;
		clientOsInfo.product = Build.PRODUCT;
		clientOsInfo.releaseVersion = Build.VERSION.RELEASE;
		clientOsInfo.manufacturer = Build.MANUFACTURER;
		clientOsInfo.hardWare = Build.HARDWARE;
		clientOsInfo.display = Build.DISPLAY;
	}

	/**
	 * 更新播放时长
	 */
	public final void updatePlayTime(long time) {
		// Writes only while playTime is not yet positive, or when time is 0 or less, which resets
		// it. Example with timeBase 1000: time 4500 gives 3500. Time 800 is at most timeBase and
		// is stored as 800. Once playTime is 3500, a later 6000 is ignored.
		if (this.playTime <= 0 || time <= 0) {
			if (time <= 0 || time <= this.timeBase) {
				this.playTime = time;
			} else {
				this.playTime = time - this.timeBase;
			}
		}
	}

	// record time when first video data received, also update playTime
	public final void recordFirstFrame(long l) {
		// The first call wins because the field starts at -1, and passing 0 resets it. Example:
		// requestTime 2000 and l 2600 pass 600 to updatePlayTime, which stores 600 when timeBase
		// is 0.
		if ((firstFrameTimestamp <= 0) || (l == 0)) {
			firstFrameTimestamp = l;
			if (requestTime > 0) {
				updatePlayTime(l - requestTime);
			}
		}
	}

	// record tcp connect time
	public final void recordTcpConnectTime(long l) {
		// Keeps the first positive time. Calls made while the field is still 0 or negative
		// overwrite it.
		if (tcpConnectTime <= 0) {
			tcpConnectTime = l;
		}
	}

	// record tcp connect result
	public final void recordTcpLinkResult(int tcpResult) {
		// Only the first result other than -1 is kept, and nothing resets it afterwards.
		if (tcpLinkConnectResult == -1) {
			tcpLinkConnectResult = tcpResult;
		}
	}

	public final void recordStopTime(long time) {
		// Keeps the first positive stop time; a time of 0 clears it.
		if (stopPlayTime <= 0 || time == 0) {
			stopPlayTime = time;
		}
	}

	/**
	 * 拼装信息成json字符串
	 *
	 * @return 返回json字符串
	 */
	@Override
	public final String toString() {
		JSONObject json = new JSONObject();
		// A JSONException, for example from a nested toString that is not valid JSON, skips the
		// remaining puts. The fields already added are still returned.
		try {
			json.put("sdkType", "Android");
			json.put("sdkVersion", sdkVersion);
			json.put("soVersion", soVersion);
			json.put("cloudPhoneType", cloudPhoneType);

			json.put("sessionId", sessionId);
			// clientOsInfo goes through its own toString and is parsed back, so it nests as an
			// object rather than a string.
			json.put("clientOsInfo", new JSONObject(clientOsInfo.toString()));

			json.put("packageName", packageName);
			json.put("padCode", padCode);
			json.put("logFile", logFile);

			json.put("startPlayTime", startPlayTime);
			json.put("tcpLinkConnectResult", tcpLinkConnectResult);
			json.put("tcpConnectTime", tcpConnectTime);
			json.put("signalLinkConnectResult", signalLinkConnectResult);
			json.put("signalConnectTime", signalConnectTime);
			json.put("webrtcLinkConnectResult", webrtcLinkConnectResult);
			// The key differs from the field name; consumers read webrtcLinkConnectTime.
			json.put("webrtcLinkConnectTime", webrtcConnectTime);
			json.put("firstFrameTime", firstFrameTime);
			json.put("firstFrameReceiveTime", firstFrameReceiveTime);

			json.put("cloudEncodeType", cloudEncodeType);
			json.put("sdkDecodeType", sdkDecodeType);

			json.put("startBitrate", startBitrate);
			json.put("startFps", startFps);
			json.put("startResolution", startResolution);

			// Current values fall back to the start values when unset. For example, bitrate 0 with
			// startBitrate 4000 reports 4000, and an empty or null resolution reports
			// startResolution.
			if (bitrate != 0) {
				json.put("bitrate", bitrate);
			} else {
				json.put("bitrate", startBitrate);
			}
			if (fps != 0) {
				json.put("fps", fps);
			} else {
				json.put("fps", startFps);
			}
			if (!TextUtils.isEmpty(resolution)) {
				json.put("resolution", resolution);
			} else {
				json.put("resolution", startResolution);
			}
			json.put("videoStreamingType", videoStreamingType);
			json.put("streamingProtocol", streamingProtocol);
			json.put("outputFormat", outputFormat);
			if (decodeChangeInfo != null) {
				json.put("decodeChangeInfo", new JSONObject(decodeChangeInfo.toString()));
			}
			json.put("surfaceResolution", surfaceResolution);
			json.put("stopPlayTime", stopPlayTime);
			json.put("playTime", playTime);
			json.put("dataUsageMode", "Stream");
			// Bytes to MiB, e.g. 1,572,864 bytes gives 1.5, sent as "1.5". US symbols are used,
			// so the decimal separator is always a dot.
			double dataUsage = (dataUsageBytes) / (1024.0 * 1024.0);
			DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
			json.put("dataUsage", decimalFormat.format(dataUsage));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
