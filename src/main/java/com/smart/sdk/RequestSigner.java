/*
 * Signs request text with HMAC-SHA256. sign stores the access key and a fresh millisecond
 * timestamp, hashes the plain text with SHA-256, and signs the string timestamp#hash with the
 * secret key. The stored key, timestamp and signature stay readable through getters after the
 * call, alongside a session token and extra info that are set on their own. Each sign call
 * overwrites the previous key, timestamp and signature.
 */
package com.smart.sdk;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
    private String accessKey = "";
    private long timestamp = 0;

    private String signature = "";
    private String sessionToken = "";
    private String extraInfo = null;

    public void setSessionToken(String value) {
        this.sessionToken = value;
    }

    public void setExtraInfo(String content) {
        this.extraInfo = content;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSignature() {
        return signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * Returns lowercase hex. For a timestamp of 1000 and text whose SHA-256 hex is h, the signed
     * message is "1000#h". The result is null if the MAC cannot be created.
     */
    public String sign(String accessKey, String secretKey, String plainText) {
        String signature = "";
        this.accessKey = accessKey;
        this.timestamp = System.currentTimeMillis();
        String hexPlainText = sha256Hex(plainText);
        signature = hmacSha256Hex(this.timestamp + "#" + hexPlainText, secretKey);
        this.signature = signature;
        return signature;
    }

    public static String hmacSha256Hex(String plainText, String key) {
        String result = null;
        try {
            String algorithm = "HmacSHA256";
            Mac mac = Mac.getInstance(algorithm);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm);
            mac.init(secretKey);
            byte[] digest = mac.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, which gives "ff"
                // rather than a sign-extended value. A single-digit result such as "5" is padded
                // to "05", so each byte yields exactly two characters and the 32-byte digest gives
                // 64.
                String hex = Integer.toHexString(0xFF & b);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        // On a missing algorithm or a rejected key the error is printed and null is returned, so
        // callers must handle a null signature.
        return result;
    }

    public static String sha256Hex(String plainText) {
        try {
            MessageDigest messageDigest
                    = MessageDigest.getInstance("SHA-256");

            byte[] encodedhash = messageDigest
                    .digest(plainText.getBytes(StandardCharsets.UTF_8));

            StringBuilder builder = new StringBuilder();
            for (byte oneByte : encodedhash) {
                String hex = Integer.toHexString(0xFF & oneByte);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
