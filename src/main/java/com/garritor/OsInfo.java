/*
 * Holds one snapshot of device build properties, filled by the static initializer from
 * android.os.Build when the class loads and handed out through getInstance. Network, operator and
 * sdkConfig stay null until their setters run. ua and isPc have no setters and keep the values the
 * initializer gives them. toJsonStr and toString render every field in the same order, one as a
 * JSON-like string and one as a debugging form.
 */
package com.garritor;

import android.os.Build;

import app.common.AppUtils;

import com.lormevio.qygf.utils.UtilHelpers;

import java.io.Serializable;

public final class OsInfo implements Serializable {
    /**
     * Public and non-final, so any code can replace the snapshot; getInstance returns whatever is
     * stored here at the time of the call.
     */
    public static OsInfo osInfo;
    private String androidSdk;
    private String board;
    private String brand;
    private String cpuAbi;
    private String fingerprint;
    private String hardware;
    private Boolean isPc;
    private String maker;
    private String model;
    private String network;
    private String operator;
    private String product;
    private String sdkConfig;
    private String systemVersion;
    private String ua;
    private String version;

    /**
     * Returns the stored snapshot without building anything.
     */
    public static OsInfo getInstance() {
        return osInfo;
    }

    public String getAndroidSdk() {
        return this.androidSdk;
    }

    public String getBoard() {
        return this.board;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCpuAbi() {
        return this.cpuAbi;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public String getHardware() {
        return this.hardware;
    }

    public String getMaker() {
        return this.maker;
    }

    public String getModel() {
        return this.model;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getOperator() {
        return this.operator;
    }

    public Boolean getPc() {
        return this.isPc;
    }

    public String getProduct() {
        return this.product;
    }

    public String getSdkConfig() {
        return this.sdkConfig;
    }

    public String getSystemVersion() {
        return this.systemVersion;
    }

    public String getUa() {
        return this.ua;
    }

    public String getVersion() {
        return this.version;
    }

    public void setNetwork(String str) {
        this.network = str;
    }

    public void setOperator(String str) {
        this.operator = str;
    }

    public void setSdkConfig(String str) {
        this.sdkConfig = str;
    }

    public String toJsonStr() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"brand\":\"");
        // Values are appended as they are, with no escaping, and a null field is written as the
        // text null inside quotes.
        sb.append(this.brand);
        sb.append("\",\"model\":\"");
        sb.append(this.model);
        sb.append("\",\"network\":\"");
        sb.append(this.network);
        sb.append("\",\"operator\":\"");
        sb.append(this.operator);
        sb.append("\",\"systemVersion\":\"");
        sb.append(this.systemVersion);
        sb.append("\",\"androidSdk\":\"");
        sb.append(this.androidSdk);
        sb.append("\",\"cpuAbi\":\"");
        sb.append(this.cpuAbi);
        sb.append("\",\"board\":\"");
        sb.append(this.board);
        sb.append("\",\"fingerprint\":\"");
        sb.append(this.fingerprint);
        sb.append("\",\"product\":\"");
        sb.append(this.product);
        sb.append("\",\"maker\":\"");
        sb.append(this.maker);
        sb.append("\",\"hardware\":\"");
        sb.append(this.hardware);
        sb.append("\",\"version\":\"");
        sb.append(this.version);
        sb.append("\",\"isPc\":\"");
        // isPc is written as the quoted text "false" or "true", not as a JSON boolean.
        sb.append(this.isPc);
        sb.append("\",\"ua\":\"");
        sb.append(this.ua);
        sb.append("\",\"sdkConfig\":\"");
        // Only sdkConfig has its double quotes escaped, e.g. {"a":1} becomes {\"a\":1}. sdkConfig
        // must be set before this call, because replaceAll on a null field throws
        // NullPointerException.
        sb.append(this.sdkConfig.replaceAll("\"", "\\\\\""));
        sb.append("\"}");
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AndroidOsInfo{brand='");
        sb.append(this.brand);
        sb.append("', model='");
        sb.append(this.model);
        sb.append("', network='");
        sb.append(this.network);
        sb.append("', operator='");
        sb.append(this.operator);
        sb.append("', systemVersion='");
        sb.append(this.systemVersion);
        sb.append("', androidSdk='");
        sb.append(this.androidSdk);
        sb.append("', cpuAbi='");
        sb.append(this.cpuAbi);
        sb.append("', board='");
        sb.append(this.board);
        sb.append("', fingerprint='");
        sb.append(this.fingerprint);
        sb.append("', product='");
        sb.append(this.product);
        sb.append("', maker='");
        sb.append(this.maker);
        sb.append("', hardware='");
        sb.append(this.hardware);
        sb.append("', version='");
        sb.append(this.version);
        sb.append("', isPc='");
        sb.append(this.isPc);
        sb.append("', ua='");
        sb.append(this.ua);
        sb.append("', sdkConfig='");
        // sdkConfig and the closing "'}" are handed to appendAndBuild together with the builder;
        // no quote escaping happens on this path.
        return UtilHelpers.appendAndBuild(sb, this.sdkConfig, "'}");
    }

    static {
        OsInfo osInfo2 = new OsInfo();
        osInfo2.brand = Build.BRAND;
        osInfo2.model = Build.MODEL;
        // The release string is stored twice, as systemVersion and as version, so both getters
        // return the same value.
        String str = Build.VERSION.RELEASE;
        osInfo2.systemVersion = str;
        StringBuilder sb = new StringBuilder();
        osInfo2.androidSdk = AppUtils.buildString(sb, Build.VERSION.SDK_INT, "");
        osInfo2.cpuAbi = Build.CPU_ABI;
        osInfo2.board = Build.BOARD;
        osInfo2.fingerprint = Build.FINGERPRINT;
        osInfo2.product = Build.PRODUCT;
        osInfo2.maker = Build.MANUFACTURER;
        osInfo2.hardware = Build.HARDWARE;
        osInfo2.version = str;
        // isPc is fixed to false and ua to null here, and no setter changes either afterwards.
        osInfo2.isPc = Boolean.FALSE;
        osInfo2.ua = null;
        // The static field is assigned only after every field is filled, so getInstance never sees
        // a partly built snapshot from this initializer.
        osInfo = osInfo2;
    }
}
