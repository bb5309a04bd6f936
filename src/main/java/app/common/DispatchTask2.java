package app.common;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;

/**
 * What owner, value and target hold depends on kind, and run() casts them accordingly. The
 * constructor used must match the kind passed.
 */
public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final int value;
    public final Object target;

    public DispatchTask2(androidx.activity.e_2 owner, int value, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.target = target;
    }

    public DispatchTask2(Object owner, int value, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.target = target;
    }

    public DispatchTask2(TextView target, Typeface owner, int value) {
        this.kind = 4;
        this.target = target;
        this.owner = owner;
        this.value = value;
    }

    public DispatchTask2(com.liulishuo.okdownload.DownloadTask target, int value, Map owner) {
        this.kind = 5;
        this.target = target;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                // value is the request index, mapped to a key through registry.b. An index with no
                // key delivers nothing.
                int index = this.value;
                o8.a_2 startRequest = (o8.a_2) this.target;
                Object contract = startRequest.b;
                androidx.activity.result.f_2 registry = (androidx.activity.e_2) this.owner;
                String key = (String) registry.b.get(index);
                if (key != null) {
                    androidx.activity.result.d_2 launcher = (androidx.activity.result.d_2) registry.f.get(key);
                    // If there is no launcher, or it has no a, the contract value is stored in g
                    // under the key and the key is dropped from h. Otherwise it is delivered only
                    // when e.remove(key) reports the key was present.
                    if (launcher == null || launcher.a == null) {
                        registry.h.remove(key);
                        registry.g.put(key, contract);
                    } else if (registry.e.remove(key)) {
                        launcher.a.a(contract);
                    }
                }
                return;
            case 0:
                // The input index is queued only if the codec is still the active one. Indices
                // from a replaced codec must never reach its successor.
                PureVideoDecoder decoder = (PureVideoDecoder) ((CodecCallback) this.owner).owner;
                if (decoder.isActiveCodec((MediaCodec) this.target)) {
                    decoder.inputBufferIndices.offer(this.value);
                    decoder.feedInputBuffers();
                }
                return;
            case 2:
                IntentSender.SendIntentException intentSender = (IntentSender.SendIntentException) this.target;
                // The send failure is reported as a result with code 0 (RESULT_CANCELED) and an
                // intent carrying the exception.
                int value = this.value;
                ((androidx.activity.e_2) this.owner).a(value, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", intentSender));
                return;
            case 3:
                View child = (View) this.target;
                int state = this.value;
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.owner;
                int i = BottomSheetBehavior.f0;
                behavior.H(child, state, false);
                return;
            case 4:
                TextView textView = (TextView) this.target;
                Typeface font = (Typeface) this.owner;
                int style = this.value;
                textView.setTypeface(font, style);
                return;
            // kind 5: target is a DownloadTask, and owner is the Map passed to its listener's connectTrialEnd.
            default:
                ((com.liulishuo.okdownload.DownloadTask) this.target).getListener().connectTrialEnd((com.liulishuo.okdownload.DownloadTask) this.target, this.value, (Map) this.owner);
                return;
        }
    }
}
