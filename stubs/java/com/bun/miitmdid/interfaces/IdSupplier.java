// Stand-in for the MSA device identifier SDK's (com.bun.miitmdid) IdSupplier: the device's OAID,
// VAID and AAID.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
