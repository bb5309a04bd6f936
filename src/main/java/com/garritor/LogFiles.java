package com.garritor;

/**
 * Answer of the log-report-config request: code 0 with the config id and where log files are
 * uploaded (url, method, headers).
 */
public final class LogFiles {
    private int code;
    private String msg;
    private long times;
    private ConfigData data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public long getTimes() { return times; }
    public void setTimes(long times) { this.times = times; }
    public ConfigData getData() { return data; }
    public void setData(ConfigData data) { this.data = data; }

    public static final class ConfigData {
        private String logReportConfigId;
        private UploadConfig uploadConfig;

        public String getLogReportConfigId() { return logReportConfigId; }
        public void setLogReportConfigId(String id) { this.logReportConfigId = id; }
        public UploadConfig getUploadConfig() { return uploadConfig; }
        public void setUploadConfig(UploadConfig uploadConfig) { this.uploadConfig = uploadConfig; }
    }

    public static final class UploadConfig {
        private String url;
        private String method;
        private UploadHeader[] headers;

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public UploadHeader[] getHeaders() { return headers; }
        public void setHeaders(UploadHeader[] headers) { this.headers = headers; }
    }

    public static final class UploadHeader {
        private String key;
        private String value;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
