package com.smart.sdk;

import com.smart.base.GroupInstance;

import java.util.List;
import java.util.Map;

/**
 * Settings of one group-control session: API host and key pair, the main phone, the control
 * nodes with their phones, the stream size and the screenshot (picture) settings.
 */
public class CtrlConfig {
    private SdkCallback callback;
    private InstanceQueryListener queryListener;
    private String openApiHost;
    private String accessKey;
    private String accessSecret;
    private boolean useSSL = true;
    private int width = 720;
    private int height = 1280;
    private String masterNo;
    private Map<GroupInstance.NodeAddress, List<GroupInstance>> nodeGroups;
    private Map<String, String> instanceNodes;
    private int pictureQuality = 25;
    private int pictureScale = 2;
    private int pictureCycle = 500;
    private String version;
    private boolean autoScreenshot;

    public void setCallback(SdkCallback callback) { this.callback = callback; }
    /** Where control errors go. */
    public SdkCallback getCtrlListener() { return callback; }
    public SdkCallback getSdkCallback() { return callback; }
    public void setInstanceQueryListener(InstanceQueryListener l) { this.queryListener = l; }
    /** Listener of the nodes' instance lists and connection results. */
    public InstanceQueryListener getStreamConfig() { return queryListener; }
    public void setOpenApiHost(String host) { this.openApiHost = host; }
    public String getBaseUrl() { return openApiHost; }
    public void setAccessKey(String accessKey) { this.accessKey = accessKey; }
    public String getAccessKey() { return accessKey; }
    public void setAccessSecret(String accessSecret) { this.accessSecret = accessSecret; }
    public String getSecretKey() { return accessSecret; }
    public void setUseSSL(boolean useSSL) { this.useSSL = useSSL; }
    public boolean isSecure() { return useSSL; }
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
    public void setHeight(int height) { this.height = height; }
    public int getHeight() { return height; }
    public void setMasterNo(String masterNo) { this.masterNo = masterNo; }
    public void setMainInstanceNo(String no) { this.masterNo = no; }
    public String getMainInstanceNo() { return masterNo; }
    public void setNodeGroups(Map<GroupInstance.NodeAddress, List<GroupInstance>> groups) { this.nodeGroups = groups; }
    public Map<GroupInstance.NodeAddress, List<GroupInstance>> getNodeInstanceMap() { return nodeGroups; }
    public void setInstanceNodes(Map<String, String> nodes) { this.instanceNodes = nodes; }
    public Map<String, String> getInstanceNodeMap() { return instanceNodes; }
    public void setPictureQuality(int q) { this.pictureQuality = q; }
    public int getPictureQuality() { return pictureQuality; }
    public void setPictureScale(int s) { this.pictureScale = s; }
    public int getPictureScale() { return pictureScale; }
    public void setPictureCycle(int ms) { this.pictureCycle = ms; }
    /** Screenshot interval of the controlled phones, ms. */
    public int getIntervalTime() { return pictureCycle; }
    public void setVersion(String version) { this.version = version; }
    public String getSdkVersion() { return version; }
    public void setAutoScreenshot(boolean b) { this.autoScreenshot = b; }
    public boolean isScreenshotEnabled() { return autoScreenshot; }
}
