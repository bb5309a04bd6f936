/*
 * Holds one error record and serializes it to JSON. SessionReport includes it only when errorCode
 * is non-zero, so 0 means no error. A null controlIp leaves that key out.
 */
package tracking;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorInfo2 {
	public int errorCode = 0;
	public boolean serverErrCode;
	public long errTime;
	public boolean sdkErrCode;
	public String controlIp;
	public int port;

	/**
	 * 拼装信息成json字符串
	 *
	 * @return 返回json字符串
	 */
	@Override
	public final String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("errorCode", errorCode);
			json.put("serverErrCode", serverErrCode);
			json.put("errTime", errTime);
			json.put("sdkErrCode", sdkErrCode);
			json.put("controlIp", controlIp);
			json.put("port", port);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
