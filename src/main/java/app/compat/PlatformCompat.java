/*
 * Static wrappers, each making one newer platform call on an object passed in. They cover
 * notification channel badge and light flags, a Bundle-based content query, a low-latency
 * AudioTrack builder, starting a foreground service, setting a configuration's color mode,
 * clipping a canvas outside a rectangle, and registering an exported receiver. None of the methods
 * checks the API level, so callers must do that first.
 */
package app.compat;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.connect.common.AssistActivity;

public abstract class PlatformCompat {
    public static void setBadgeEnabled(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static Cursor queryCursor(
            ContentResolver resolver, Uri uri, String[] projection, Bundle bundle) {
        // Passes a null cancellation signal, so the query cannot be cancelled once started.
        return resolver.query(uri, projection, bundle, null);
    }

    public static AudioTrack.Builder setPerformanceMode(AudioTrack.Builder builder) {
        // Returns the same builder, so calls can be chained.
        return builder.setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void startForegroundServiceCompat(Context context, Intent serviceIntent) {
        // The started service must call startForeground soon after it starts, or the system stops
        // it.
        context.startForegroundService(serviceIntent);
    }

    public static void setColorMode(Configuration configuration, int newColorMode) {
        // Replaces the whole colorMode field, so both the wide color gamut bits and the HDR bits
        // come from newColorMode.
        configuration.colorMode = newColorMode;
    }

    public static void clipOutRectCompat(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void registerReceiverCompat(
            AssistActivity receiver,
            BroadcastReceiver broadcastReceiver,
            IntentFilter intentFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        receiver.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
