/*
 * Field-only holder with no logic; callers read and write code, message, entries, tags, nonce,
 * sign, timestamp and flag directly.
 */
package com.garritor;

import java.util.ArrayList;

public final class Payload {
    public String code;
    public ArrayList<LinkInfo> entries;
    public boolean flag;
    public String message;
    public String nonce;
    public String sign;
    public String[] tags;
    public Long timestamp;
}
