// Stand-in for the carrier one-key login SDK's (com.mobile.auth.gatewayauth) CustomInterface: a tap
// on a view the app adds to the login page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
