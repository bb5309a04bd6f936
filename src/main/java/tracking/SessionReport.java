/*
 * Combines session info, statistics and error details into one JSON string, nesting each part by
 * parsing its own toString output. baseInfo is handled first because its playTime becomes
 * statistics.totalPlayTime; with no baseInfo that total is 0.
 */
package tracking;

import com.baidu.armvm.log.SWLog;

import org.json.JSONObject;

public final class SessionReport {
	public PlaybackSessionInfo baseInfo;
	public PlaybackStats statistics;
	public ErrorInfo2 errorInfo;
	public boolean reported;

	@Override
	public final String toString() {
		JSONObject jsonObject = new JSONObject();
		try {
			long playTime = 0;
			if (baseInfo != null) {
				jsonObject.put("baseInfo", new JSONObject(baseInfo.toString()));
				playTime = baseInfo.playTime;
			}
			if (statistics != null) {
				statistics.totalPlayTime = playTime;
				String statStr = statistics.toString();
				SWLog.f("statisticalInfo", statStr);
				jsonObject.put("statisticalInfo", new JSONObject(statStr));
			}
			if (errorInfo != null && errorInfo.errorCode != 0) {
				jsonObject.put("errorCodeInfo", new JSONObject(errorInfo.toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}
}
