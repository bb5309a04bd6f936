// Stand-in for the MSA device identifier SDK's (com.bun.miitmdid) IIdentifierListener: told the
// device identifiers once the SDK has them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
