/*
 * Runnable that routes an int plus text to MultiSdk handlers by opcode. The first constructor
 * takes a caller-chosen opcode and a CoreCallback, and opcodes 0 to 2 select handleCodeMessage,
 * handleCodeNotice and handleCodeText. The second constructor fixes opcode 3 for a PlayCallback
 * and a String array, which are sent to handleMessages.
 */
package com.nortetec.commonplaysdk;

import java.io.Serializable;

public final class MultiSdkStringTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final int number;
    /**
     * Typed Serializable so one field can hold either a String or a String[]; run casts it back
     * according to the opcode.
     */
    public final Serializable text;

    public MultiSdkStringTask(final int number, final int opcode, final MultiSdk.CoreCallback target, final String text) {
        this.opcode = opcode;
        this.target = target;
        this.number = number;
        this.text = text;
    }

    public MultiSdkStringTask(final MultiSdk.PlayCallback target, final String[] text, final int number) {
        this.opcode = 3;
        this.target = target;
        this.text = text;
        this.number = number;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0: {
                MultiSdk.CoreCallback.handleCodeMessage(this.number, (MultiSdk.CoreCallback)this.target, (String)this.text);
                break;
            }
            case 1: {
                MultiSdk.CoreCallback.handleCodeNotice(this.number, (MultiSdk.CoreCallback)this.target, (String)this.text);
                break;
            }
            case 2: {
                MultiSdk.CoreCallback.handleCodeText(this.number, (MultiSdk.CoreCallback)this.target, (String)this.text);
                break;
            }
            default: {
                MultiSdk.PlayCallback.handleMessages((MultiSdk.PlayCallback)this.target, (String[])this.text, this.number);
            }
        }
    }
}
