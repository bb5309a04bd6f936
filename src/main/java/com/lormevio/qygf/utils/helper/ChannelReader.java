/*
 * Resolves the app's channel string once and stores it in the static c_2.b. It first looks in the
 * APK signing block for the value stored under a fixed ID and decodes it as trimmed UTF-8. If that
 * yields nothing, it falls back to the APK's ZIP comment. An empty result is stored as empty and
 * returned to callers as "0".
 */
package com.lormevio.qygf.utils.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.lormevio.qygf.basic.BasicApp;
import com.tencent.vasdolly.ApkChannelReader;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

/**
 * 封装渠道号读取逻辑，包含 V2 签名块与 V1 ZIP 注释两种来源。
 */
public abstract class ChannelReader {

    /**
     * 提供渠道号查询逻辑，优先读取签名块再回退 ZIP 注释。
     */
    public static String getChannelId() {
        Context ctx = BasicApp.Companion.getContext();
	    String value = com.bumptech.glide.c_2.b;
        String c = "";
        // Only a null stored value triggers a lookup; once anything, even "", is stored, later
        // calls skip the APK reads.
        if (value == null) {
	        value = "";
            String apk = null;
            try {
                ApplicationInfo info = ctx.getApplicationInfo();
                apk = info == null ? null : info.sourceDir;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            File apkFile = new File(apk);
            System.out.println("try to read channel info from apk : " + apkFile.getAbsolutePath());
            if (apkFile.exists() && apkFile.isFile()) { // APK 文件存在时从签名块中读取渠道号
                Map idValueMap;
                try {
                    // An IOException or a missing signing block both leave the map null, so this
                    // step yields an empty channel instead of failing.
                    idValueMap = ApkChannelReader.getIdValueMap(ApkChannelReader.findSigningBlock(apkFile));
                } catch (IOException e) {
                    e.printStackTrace();
                    idValueMap = null;
                } catch (ApkChannelReader.SignatureNotFoundException e) {
                    System.out.println("APK : " + apkFile.getAbsolutePath() + " not have apk signature block");
                    idValueMap = null;
                }
                System.out.println("getByteBufferValueById , destApk " + apkFile.getAbsolutePath()
                        + " IdValueMap = " + idValueMap);
                // When a buffer is present, only the bytes between its position and limit, offset
                // into the backing array, are copied, so a buffer that is a slice of a larger
                // array gives just its own bytes.
                ByteBuffer buffer = idValueMap != null ? (ByteBuffer) idValueMap.get(-2012129793) : null;
                System.out.println("getByteValueById , id = -2012129793 , value = " + buffer);
                byte[] bytes = null;
                if (buffer != null) {
                    bytes = Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(),
                            buffer.arrayOffset() + buffer.limit());
                }
                try {
                    if (bytes != null && bytes.length > 0) {
                        // A missing or zero-length value keeps c as "", which is what sends the
                        // code to the ZIP comment fallback.
                        c = new String(bytes, "UTF-8").trim();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String channelByV2 = c;
            Log.i("ChannelReaderUtil", "getChannelByV2 , channel = " + channelByV2);
            // A non-empty signing-block result wins; the fallback runs only when that result is
            // "", and it reads the APK path from the application info again.
            if (channelByV2 != null && channelByV2.length() != 0) {
                value = channelByV2;
            } else {
                String apk0 = null;
                try {
                    ApplicationInfo info = ctx.getApplicationInfo();
                    apk0 = info == null ? null : info.sourceDir;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                File apkFile0 = new File(apk0);
                String channelByV1 = null;
                try {
                    // Any exception while reading the comment is logged and leaves channelByV1
                    // null, so value stays "".
                    channelByV1 = ApkChannelReader.readZipComment(apkFile0);
                } catch (Exception e) {
                    System.out.println("APK : " + apkFile0.getAbsolutePath() + " not have channel info from Zip Comment");
                }
                Log.i("ChannelReaderUtil", "getChannelByV1 , channel = " + channelByV1);
                if (channelByV1 != null) {
                    value = channelByV1;
                }
            }
	        // Storing "" here still counts as resolved for the null check above.
	        com.bumptech.glide.c_2.b = value;
        }
	    String value0 = com.bumptech.glide.c_2.b;
	    // Example: with no channel in either source, value0 is "" and the method returns "0"; with
	    // "abc" in the signing block, it returns "abc".
	    String channel = value0.length() != 0 ? value0 : "0";
	    return channel;
    }

    public static boolean channelResolved;
}
