package com.smart.api;

/**
 * A carrier line of the stream service. The PaaS reply names each sub-stream by its ispCode;
 * DEFAULT is the main stream.
 */
public enum NetLine {
    DEFAULT("DEFAULT", "默认"),
    CMCC("CMCC", "移动"),
    CUCC("CUCC", "联通"),
    CTCC("CTCC", "电信");

    private final String code;
    private final String label;

    NetLine(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The line for an ispCode, case-insensitive; an unknown or empty code is the default line.
     */
    public static NetLine getNetLine(String ispCode) {
        if (ispCode != null) {
            for (NetLine line : values()) {
                if (line.code.equalsIgnoreCase(ispCode.trim())) {
                    return line;
                }
            }
        }
        return DEFAULT;
    }
}
