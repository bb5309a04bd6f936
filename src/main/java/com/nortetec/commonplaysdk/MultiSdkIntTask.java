/*
 * Runnable that passes two ints and a string to a handleCodesMessage handler, and the constructor
 * overload fixes the opcode: a MultiSdk.CoreCallback target sets 0 and a MultiSdk.PlayCallback
 * target sets 1. Because the opcode follows the target's declared type and both are final, the
 * cast in run always matches the stored target.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkIntTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final int firstInt;
    public final int secondInt;
    public final String text;

    public MultiSdkIntTask(final int firstInt, final int secondInt, final MultiSdk.CoreCallback target, final String text) {
        this.opcode = 0;
        this.target = target;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.text = text;
    }

    public MultiSdkIntTask(final int firstInt, final int secondInt, final MultiSdk.PlayCallback target, final String text) {
        this.opcode = 1;
        this.target = target;
        this.firstInt = firstInt;
        this.text = text;
        this.secondInt = secondInt;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0: {
                MultiSdk.CoreCallback.handleCodesMessage(this.firstInt, this.secondInt, (MultiSdk.CoreCallback)this.target, this.text);
                break;
            }
            // Opcode 1 is set only by the PlayCallback constructor.
            default: {
                MultiSdk.PlayCallback.handleCodesMessage(this.firstInt, this.secondInt, (MultiSdk.PlayCallback)this.target, this.text);
            }
        }
    }
}
