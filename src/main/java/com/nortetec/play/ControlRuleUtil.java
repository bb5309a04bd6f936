/*
 * Static helpers that read connection and encoding rules from an SWPlayInfo's androidRuleBean rule
 * map and turn them into mode codes. parseControlModeRule converts the connection rule into a list
 * of stream mode code strings stored on the play info, and getNextControlMode walks that list to
 * pick the mode after the current one. Each other method reads one rule key and returns a fixed
 * default when the key is missing or empty: -1, 0, or true for isSupportSwitchEncodeMode. Any
 * exception is logged and also produces that default.
 */
package com.nortetec.play;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AndroidRuleBean;

import java.util.ArrayList;

public class ControlRuleUtil {
    private static final String TAG = "ControlRuleUtil";

    /**
     * Finds the current webrtc mode's code in the stream mode list. If another entry follows, it
     * returns the mode number for that entry, but only when checkControlInfoIsValid accepts it.
     * Returned numbers differ from list codes (list 4 gives 1, list 1 gives 3, list 2 gives 4).
     * Example: list ["1","4"] with mode "p2p" matches code 1 at index 0, and the next entry "4"
     * gives 1 if the tcp info is valid, else -1.
     */
    public static int getNextControlMode(SWPlayInfo sWPlayInfo) {
        int nextMode = -1;
        if (sWPlayInfo != null) {
            try {
                AndroidRuleBean androidRuleBean = sWPlayInfo.androidRuleBean;
                // Needs the connection rule key plus at least two list entries, since a single
                // entry leaves nothing to switch to. A null list throws, which is logged and
                // yields -1.
                if (androidRuleBean == null || !androidRuleBean.getRuleMap().containsKey("android_connection_mode") || sWPlayInfo.getStreamModeList().length <= 1) {
                    return -1;
                }
                String str = "";
                switch (sWPlayInfo.getWebrtcMode()) {
                    case "quic-p2p":
                        str = "5";
                        break;
                    case "tcpP2P":
                        str = "2";
                        break;
                    case "p2p":
                        str = "1";
                        break;
                    case "tcp":
                        str = "4";
                        break;
                    case "webrtc-quic":
                        str = "6";
                        break;
                    default:
                        break;
                }
                // The loop does not stop at a match, so a later repeat of the current code can
                // overwrite the result set by an earlier one.
                for (int i = 0; i < sWPlayInfo.getStreamModeList().length; i++) {
                    if (TextUtils.equals(sWPlayInfo.getStreamModeList()[i], str)) {
                        // When the current mode is the last entry there is no fallback left, and
                        // the result so far, normally -1, is returned.
                        if (i == sWPlayInfo.getStreamModeList().length - 1) {
                            return nextMode;
                        }
                        String str2 = sWPlayInfo.getStreamModeList()[i + 1];
                        if (!TextUtils.isEmpty(str2)) {
                            switch (str2) {
                                case "1":
                                    if (sWPlayInfo.checkControlInfoIsValid("p2p")) {
                                        nextMode = 3;
                                    }
                                    break;
                                case "2":
                                    if (sWPlayInfo.checkControlInfoIsValid("tcpP2P")) {
                                        nextMode = 4;
                                    }
                                    break;
                                case "4":
                                    if (sWPlayInfo.checkControlInfoIsValid("tcp")) {
                                        nextMode = 1;
                                    }
                                    break;
                                case "5":
                                    if (sWPlayInfo.checkControlInfoIsValid("quic-p2p")) {
                                        nextMode = 5;
                                    }
                                    break;
                                case "6":
                                    if (sWPlayInfo.checkControlInfoIsValid("webrtc-quic")) {
                                        nextMode = 6;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                return nextMode;
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return nextMode;
    }

    /**
     * Returns false only when the encode rule is present and non-empty and either lacks h265 or
     * has h265 with neither hw264 nor x264. For example, "h265,x264" gives true while "hw264" or
     * "h265" alone gives false. A missing bean, key or value, or an exception, gives true.
     */
    public static boolean isSupportSwitchEncodeMode(SWPlayInfo sWPlayInfo) {
        if (sWPlayInfo != null) {
            try {
                if (sWPlayInfo.androidRuleBean != null && sWPlayInfo.androidRuleBean.getRuleMap().containsKey("android_encode_mode")) {
                    String str = (String) sWPlayInfo.androidRuleBean.getRuleMap().get("android_encode_mode");
                    if (str != null && !TextUtils.isEmpty(str)) {
                        if (str.contains("h265")) {
                            return str.contains("hw264") || str.contains("x264");
                        }
                        return false;
                    }
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return true;
    }

    /**
     * Splits the connection rule on commas and maps each known name to a code string (webrtc-p2p
     * 1, tcp-p2p 2, control 4, quic-p2p 5, webrtc-quic 6), keeping order and duplicates. Entries
     * are compared exactly, so one with surrounding spaces is skipped. It stores the list and
     * returns 1 if at least one name matched; otherwise it returns -1 and leaves the list
     * untouched.
     */
    public static int parseControlModeRule(SWPlayInfo sWPlayInfo) {
        if (sWPlayInfo != null) {
            try {
                if (sWPlayInfo.androidRuleBean != null && sWPlayInfo.androidRuleBean.getRuleMap().containsKey("android_connection_mode")) {
                    String str = (String) sWPlayInfo.androidRuleBean.getRuleMap().get("android_connection_mode");
                    if (!TextUtils.isEmpty(str)) {
                        ArrayList arrayList = new ArrayList();
                        for (String str2 : str.split(",")) {
                            if (TextUtils.equals(str2, "webrtc-p2p")) {
                                arrayList.add("1");
                            } else if (TextUtils.equals(str2, "tcp-p2p")) {
                                arrayList.add("2");
                            } else if (TextUtils.equals(str2, "control")) {
                                arrayList.add("4");
                            } else if (TextUtils.equals(str2, "quic-p2p")) {
                                arrayList.add("5");
                            } else if (TextUtils.equals(str2, "webrtc-quic")) {
                                arrayList.add("6");
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            sWPlayInfo.setStreamModeList((String[]) arrayList.toArray(new String[0]));
                            return 1;
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return -1;
    }

    /**
     * Returns 20108 when the limit rule's value contains the version marker anywhere in the
     * string. An absent rule, a null value, a value without the marker, or a read failure gives 0.
     */
    public static int parseControlVersionRule(SWPlayInfo sWPlayInfo) {
        if (sWPlayInfo != null) {
            try {
                if (sWPlayInfo.androidRuleBean == null || !sWPlayInfo.androidRuleBean.getRuleMap().containsKey("android_sdkversion_limit")) {
                    return 0;
                }
                String str = (String) sWPlayInfo.androidRuleBean.getRuleMap().get("android_sdkversion_limit");
                if (str != null && str.contains("2.43.3")) {
                    return 20108;
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return 0;
    }

    /**
     * The requested mode i sets a preference order over the codec names in the rule: 1 tries x264,
     * hw264, h265; 2 tries hw264, x264, h265; 10 tries h265, hw264, x264. The first name present
     * returns its code (x264 1, hw264 2, h265 10). Any other i, or no match, gives -1; for
     * example, i=1 with "hw264,h265" returns 2.
     */
    public static int parseEncodeModeRule(SWPlayInfo sWPlayInfo, int i) {
        if (sWPlayInfo != null) {
            try {
                if (sWPlayInfo.androidRuleBean != null) {
                    if (sWPlayInfo.androidRuleBean.getRuleMap().containsKey("android_encode_mode")) {
                        String str = (String) sWPlayInfo.androidRuleBean.getRuleMap().get("android_encode_mode");
                        // A null or empty value gives -1 whatever i is.
                        if (TextUtils.isEmpty(str)) {
                            return -1;
                        }
                        if (i != 1) {
                            if (i != 2) {
                                if (i == 10) {
                                    if (str.contains("h265")) {
                                        return 10;
                                    }
                                    if (str.contains("hw264")) {
                                        return 2;
                                    }
                                    if (str.contains("x264")) {
                                        return 1;
                                    }
                                }
                            } else if (str.contains("hw264")) {
                                return 2;
                            } else {
                                if (str.contains("x264")) {
                                    return 1;
                                }
                                if (str.contains("h265")) {
                                    return 10;
                                }
                            }
                        } else if (str.contains("x264")) {
                            return 1;
                        } else {
                            if (str.contains("hw264")) {
                                return 2;
                            }
                            if (str.contains("h265")) {
                                return 10;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return -1;
    }

    /**
     * Returns 1 or 0 only for a value that is exactly "1" or "0". Any other value, a missing key
     * or a read failure gives -1, which keeps an unset rule distinct from one set to 0.
     */
    public static int parseEvaDataRule(SWPlayInfo sWPlayInfo) {
        if (sWPlayInfo != null) {
            try {
                if (sWPlayInfo.androidRuleBean != null) {
                    if (sWPlayInfo.androidRuleBean.getRuleMap().containsKey("android_enable_evadata")) {
                        String str = (String) sWPlayInfo.androidRuleBean.getRuleMap().get("android_enable_evadata");
                        if (TextUtils.equals(str, "1")) {
                            return 1;
                        }
                        if (TextUtils.equals(str, "0")) {
                            return 0;
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.d(TAG, e);
            }
        }
        return -1;
    }
}
