/*
 * Builds JSON reports around one shared CollectRequest. A static block fills in the fixed source
 * "ANDROID_SDK" and the OsInfo and AndroidInfoCollector singletons; callers set the other fields
 * through the setters and then call one of three serializers. toJsonStr and toJsonStrFirstFrame
 * differ only in which data serializer they call, while toJsonStrLink leaves out userId and
 * logReportConfigId. Every caller gets the same object, so fields set for one report stay in place
 * for the next until they are overwritten.
 */
package com.garritor;

import java.io.Serializable;

public final class CollectRequest implements Serializable {
    private MetricType metricType;
    private Long tenantId;
    private String userId;
    private Long collectTime;
    private String collectSource;
    private CollectType collectType;
    private BusinessType businessType;
    private String logReportConfigId;
    private OsInfo osInfo;
    private AndroidInfoCollector data;
    /**
     * Created eagerly and filled in by the static block below, so the defaults are already set
     * when another class calls getInstance().
     */
    public final static CollectRequest instance=new CollectRequest();
    static{
        instance.collectSource = "ANDROID_SDK";
        instance.osInfo = OsInfo.getInstance();
        instance.data = AndroidInfoCollector.getInstance();
    }
    public static CollectRequest getInstance() {
        return instance;
    }
    public BusinessType getBusinessType() {
        return businessType;
    }

    public String getCollectSource() {
        return collectSource;
    }

    public Long getCollectTime() {
        return collectTime;
    }

    public CollectType getCollectType() {
        return collectType;
    }

    public AndroidInfoCollector getData() {
        return data;
    }

    public String getLogReportConfigId() {
        return logReportConfigId;
    }

    public MetricType getMetricType() {
        return metricType;
    }

    public OsInfo getOsInfo() {
        return osInfo;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setCollectSource(String collectSource) {
        this.collectSource = collectSource;
    }

    public void setCollectTime(Long collectTime) {
        this.collectTime = collectTime;
    }

    public void setCollectType(CollectType collectType) {
        this.collectType = collectType;
    }

    public void setData(AndroidInfoCollector data) {
        this.data = data;
    }

    public void setLogReportConfigId(String logReportConfigId) {
        this.logReportConfigId = logReportConfigId;
    }

    public void setMetricType(MetricType metricType) {
        this.metricType = metricType;
    }

    public void setOsInfo(OsInfo osInfo) {
        this.osInfo = osInfo;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Values are joined into the text as they are. String fields are wrapped in quotes, so a null
     * userId gives "userId":"null". Numeric fields are unquoted, so tenantId 42 gives
     * "tenantId":42 and a null one gives null. osInfo and data must be non-null, or this throws
     * NullPointerException.
     */
    public String toJsonStr() {
        return "{" +
                "\"metricType\":" + "\"" + this.metricType + "\"" + ',' +
                "\"tenantId\":" + this.tenantId + ',' +
                "\"userId\":" + "\"" + this.userId + "\"" + ',' +
                "\"collectTime\":" + this.collectTime + ',' +
                "\"collectSource\":" + "\"" + this.collectSource + "\"" + ',' +
                "\"collectType\":" + "\"" + this.collectType + "\"" + ',' +
                "\"businessType\":" + "\"" + this.businessType + "\"" + ',' +
                "\"logReportConfigId\":" + "\"" + this.logReportConfigId + "\"" + ',' +
                "\"osInfo\":" + this.osInfo.toJsonStr() + ',' +
                "\"data\":" + this.data.toJsonStr() + '}';
    }

    /**
     * Same fields and format as toJsonStr; only the nested data object comes from
     * toJsonStrFirstFrame().
     */
    public String toJsonStrFirstFrame() {
        return "{" +
                "\"metricType\":" + "\"" + this.metricType + "\"" + ',' +
                "\"tenantId\":" + this.tenantId + ',' +
                "\"userId\":" + "\"" + this.userId + "\"" + ',' +
                "\"collectTime\":" + this.collectTime + ',' +
                "\"collectSource\":" + "\"" + this.collectSource + "\"" + ',' +
                "\"collectType\":" + "\"" + this.collectType + "\"" + ',' +
                "\"businessType\":" + "\"" + this.businessType + "\"" + ',' +
                "\"logReportConfigId\":" + "\"" + this.logReportConfigId + "\"" + ',' +
                "\"osInfo\":" + this.osInfo.toJsonStr() + ',' +
                "\"data\":" + this.data.toJsonStrFirstFrame() + '}';
    }
    /**
     * Leaves userId and logReportConfigId out of the object, and takes the data part from
     * toJsonStrLink().
     */
    public String toJsonStrLink() {
        return "{" +
                "\"metricType\":" + "\"" + this.metricType + "\"" + ',' +
                "\"tenantId\":" + this.tenantId + ',' +
                "\"collectTime\":" + this.collectTime + ',' +
                "\"collectSource\":" + "\"" + this.collectSource + "\"" + ',' +
                "\"collectType\":" + "\"" + this.collectType + "\"" + ',' +
                "\"businessType\":" + "\"" + this.businessType + "\"" + ',' +
                "\"osInfo\":" + this.osInfo.toJsonStr() + ',' +
                "\"data\":" + this.data.toJsonStrLink() + '}';
    }
    @Override
    public String toString() {
        // Debug text only; unlike the JSON forms it omits logReportConfigId and uses the nested
        // objects' own toString().
        return
                "CollectReq{" + "metricType='" + metricType + "'" +
                        ", tenantId=" + tenantId +
                        ", userId='" + userId + "'" +
                        ", collectTime=" + collectTime +
                        ", collectSource='" + collectSource + "'" +
                        ", collectType='" + collectType + "'" +
                        ", businessType='" + businessType + "'" +
                        ", osInfo=" + osInfo +
                        ", data=" + data +
                        "}";

    }

    @Override
    public CollectRequest clone(){
        // Returns the shared singleton rather than a new object. The two setters write back values
        // the instance already holds, so any change made through the result changes the singleton.
        CollectRequest request=getInstance();
        request.setCollectType(getInstance().getCollectType());
        request.setMetricType(getInstance().getMetricType());
        return request;
    }
}
