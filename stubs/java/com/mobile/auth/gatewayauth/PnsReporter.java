// Stand-in for the carrier one-key login SDK's (com.mobile.auth.gatewayauth) PnsReporter: the
// SDK's log switch; this stand-in keeps no logs.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
