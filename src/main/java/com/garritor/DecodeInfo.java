package com.garritor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts for a session report. Kind 1 describes the client OS (build fields); kind 0 the
 * video decoder in use. toString gives the JSON of the kind's fields.
 */
public final class DecodeInfo {
    public final int kind;

    public int sdkVersion;
    public String brand;
    public String model;
    public String cpuAbi;
    public String fingerPrint;
    public String product;
    public String releaseVersion;
    public String manufacturer;
    public String hardWare;
    public String display;

    public String decoderName;
    public String decoderImplementation;

    public DecodeInfo() {
        this(0);
    }

    public DecodeInfo(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            if (kind == 1) {
                o.put("sdkVersion", sdkVersion);
                o.put("brand", brand);
                o.put("model", model);
                o.put("cpuAbi", cpuAbi);
                o.put("fingerPrint", fingerPrint);
                o.put("product", product);
                o.put("releaseVersion", releaseVersion);
                o.put("manufacturer", manufacturer);
                o.put("hardWare", hardWare);
                o.put("display", display);
            } else {
                o.put("decoderName", decoderName);
                o.put("decoderImplementation", decoderImplementation);
            }
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
