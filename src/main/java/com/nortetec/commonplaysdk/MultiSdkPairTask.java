/*
 * Runnable that forwards two ints by opcode. With 0 the target field holds a String, which becomes
 * the text for PlayCallback.handleCodesText; with any other value it must be a MultiSdk, whose
 * handleCodes receives the pair.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkPairTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final int first;
    public final int second;

    public MultiSdkPairTask(final Object target, final int first, final int second, final int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0: {
                MultiSdk.PlayCallback.handleCodesText(this.first, this.second, (String)this.target);
                return;
            }
            default: {
                MultiSdk.handleCodes((MultiSdk)this.target, this.first, this.second);
            }
        }
    }
}
