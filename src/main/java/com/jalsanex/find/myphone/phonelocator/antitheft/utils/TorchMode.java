package com.jalsanex.find.myphone.phonelocator.antitheft.utils;

/**
 * Implementations report these values through TorchModeCallback.onTorchModeChanged.
 */
public enum TorchMode {
    /**
     * Torch mode hasn't been determined yet
     */
    None,
    /**
     * Torch mode not available on this device
     */
    Unavailable,
    /**
     * Torch mode switched on
     */
    SwitchedOn,
    /**
     * Torch mode switched off
     */
    SwitchedOff
}
