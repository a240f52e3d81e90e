package com.jalsanex.find.myphone.phonelocator.antitheft.utils;

/**
 * Receives a TorchMode value whenever an implementation reports a torch state change.
 */
public interface TorchModeCallback {
    void onTorchModeChanged(TorchMode torchMode);
}
