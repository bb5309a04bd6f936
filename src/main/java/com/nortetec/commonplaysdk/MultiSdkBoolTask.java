/*
 * Runnable that carries one boolean to a flag handler chosen by opcode. 0 casts the target to
 * MultiSdk.CoreCallback and any other value casts it to MultiSdk, so a target of the wrong type
 * makes run throw ClassCastException.
 */
package com.nortetec.commonplaysdk;

public final class MultiSdkBoolTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final boolean flag;

    public MultiSdkBoolTask(final Object target, final int opcode, final boolean flag) {
        this.opcode = opcode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run(){
        switch (this.opcode) {
            case 0: {
                MultiSdk.CoreCallback.handleFlag((MultiSdk.CoreCallback)this.target, this.flag);
                return;
            }
            default: {
                MultiSdk.handleFlag((MultiSdk)this.target, this.flag);
            }
        }
    }
}
