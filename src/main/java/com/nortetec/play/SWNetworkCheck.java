/*
 * Keeps one connection's history: connect time and network type, each reconnect error, and the
 * last disconnect. Setters fill pad code, token, user id, control URL and trace server, which
 * getMessage packs with that history into a JSON report. check() returns the stored disconnect
 * code, except that for code 262254 with a trace server set it POSTs the report synchronously and
 * returns 10008 when the POST fails. setConnectedTime starts a new history by clearing the
 * reconnect lists.
 */
package com.nortetec.play;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.uplog.NetWorkState;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import com.garritor.PlayState;

import org.json.JSONException;
import org.json.JSONObject;

public class SWNetworkCheck {
    private static final String TAG = "SWNetworkCheck";
    private String connectedNetworkType = "";
    private String connectedTime = "";
    private String controlUrl = "";
    private int disconnectErrorCode = 0;
    private String disconnectNetworkType = "";
    private String disconnectTime = "";
    private PlayState playState;
    private String traceServer = "";
    private String padCode = "";
    private String token = "";
    private String userId = "";
    /**
     * Format for every recorded time and for reportTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Paired lists: addReconnectErrorCode appends to both, so index i in one matches index i in
     * the other.
     */
    private CopyOnWriteArrayList<String> reconnectErrorCodeList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<String> reconnectNetworkTypeList = new CopyOnWriteArrayList<>();

    public SWNetworkCheck(PlayState state) {
        this.playState = state;
    }

    /**
     * Numbers reconnect entries from 1, e.g. two reconnects give reconnectErrorCode_1 and
     * reconnectErrorCode_2, each a "timestamp,error" string; returns null on JSONException.
     */
    private String getMessage() {
        String reportTime = this.dateFormat.format(new Date());
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("optype", "NetworkCheck");
            jSONObject.put("padcode", this.padCode);
            jSONObject.put("token", this.token);
            jSONObject.put("userid", this.userId);
            jSONObject.put("controlAddr", this.controlUrl);
            jSONObject.put("connectedTime", this.connectedTime);
            jSONObject.put("connectedNetworkType", this.connectedNetworkType);
            for (int i = 0; i < this.reconnectErrorCodeList.size(); i++) {
                int x = i + 1;
                jSONObject.put("reconnectErrorCode_" + x, this.reconnectErrorCodeList.get(i));
                jSONObject.put("reconnectNetworkType_" + x, this.reconnectNetworkTypeList.get(i));
            }
            jSONObject.put("disconnectErrorCode", this.disconnectTime);
            jSONObject.put("disconnectNetworkType", this.disconnectNetworkType);
            jSONObject.put("reportTime", reportTime);
            return jSONObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true only for HTTP 200; the call blocks for up to the 3 s connect and 4 s read
     * timeouts.
     */
    private boolean requestTraceServer() {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(this.traceServer).openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setReadTimeout(4000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestProperty("accept", "*/*");
            httpURLConnection.setRequestProperty("connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.writeBytes(getMessage());
            dataOutputStream.flush();
            dataOutputStream.close();
            StringBuilder sb = new StringBuilder();
            Log.d("result", "result_code=code:" + httpURLConnection.getResponseCode());
            if (httpURLConnection.getResponseCode() == 200) {
                SWLog.info("SWNetworkCheck", "net test success");
                return true;
            }
            StringBuilder errStringBuilder = new StringBuilder();
            // For a non-200 status the error body is read and logged, and false is returned.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
            while (true) {
                String errorLine = bufferedReader.readLine();
                if (errorLine == null) {
                    break;
                }
                errStringBuilder.append(errorLine);
            }
            bufferedReader.close();
            Log.d("result_err", "result_err=" + errStringBuilder.toString());
            Log.d("result", "result=" + sb.toString());
            return false;
        } catch (Exception exc) {
            exc.printStackTrace();
            SWLog.info("SWNetworkCheck", "traceServer:" + this.traceServer);
            SWLog.info("SWNetworkCheck", exc.getMessage());
            return false;
        } finally {
            // The connection is closed on every path.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public void addReconnectErrorCode(int scene, int error) {
        this.reconnectErrorCodeList.add(this.dateFormat.format(new Date()) + "," + error);
        this.reconnectNetworkTypeList.add(NetWorkState.getCurrentNetworkType());
    }

    /**
     * Example: with code 262254 and a non-empty trace server, a successful POST returns 262254 and
     * a failed one 10008; any other code, or an empty trace server, returns the stored code with
     * no request.
     */
    public int check() {
        int sceneDisconnect = this.disconnectErrorCode;
        return (sceneDisconnect != 262254 || TextUtils.isEmpty(this.traceServer) || requestTraceServer()) ? sceneDisconnect : 10008;
    }

    public PlayState getPlayState() {
        return this.playState;
    }

    /**
     * After this, getPlayState returns null.
     */
    public void release() {
        this.playState = null;
    }

    /**
     * Starts a new connection record, discarding reconnect entries from the previous one.
     */
    public void setConnectedTime() {
        this.connectedTime = this.dateFormat.format(new Date());
        this.connectedNetworkType = NetWorkState.getCurrentNetworkType();
        this.reconnectErrorCodeList.clear();
        this.reconnectNetworkTypeList.clear();
    }

    public void setControlUrl(String controlUrl) {
        this.controlUrl = controlUrl;
    }

    /**
     * Stores the code, a "timestamp,code" string, and the network type at this moment.
     */
    public void setDisconnectErrorCode(int error) {
        String time = this.dateFormat.format(new Date());
        this.disconnectErrorCode = error;
        this.disconnectTime = time + "," + error;
        this.disconnectNetworkType = NetWorkState.getCurrentNetworkType();
    }

    public void setPadCode(String code) {
        this.padCode = code;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTraceServer(String traceServer) {
        this.traceServer = traceServer;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
