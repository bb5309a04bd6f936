/*
 * Runnable that hands a string and an int to one of three MultiSdk.PlayCallback handlers, picked
 * by opcode when it runs: 0 goes to handleMessageCode, 1 to handleMessageNotice, and every other
 * value to handleMessageText. The constructor takes the number first, but each handler receives
 * target, text, then number.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkDataTask implements Runnable {
    public final int opcode;
    public final MultiSdk.PlayCallback target;
    public final String text;
    public final int number;

    public MultiSdkDataTask(final int number, final int opcode, final MultiSdk.PlayCallback target, final String text) {
        this.opcode = opcode;
        this.target = target;
        this.text = text;
        this.number = number;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0: {
                MultiSdk.PlayCallback.handleMessageCode(this.target, this.text, this.number);
                return;
            }
            case 1: {
                MultiSdk.PlayCallback.handleMessageNotice(this.target, this.text, this.number);
                return;
            }
            default: {
                MultiSdk.PlayCallback.handleMessageText(this.target, this.text, this.number);
            }
        }
    }
}
