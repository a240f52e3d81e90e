/*
 * Defines torch control: switching on or off may throw CameraAccessException, state changes go to
 * a registered TorchModeCallback.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.utils;

import android.hardware.camera2.CameraAccessException;

public interface CameraFlashUtility {
    void turnOnFlash() throws CameraAccessException;

    void turnOffFlash() throws CameraAccessException;

    void setTorchModeCallback(TorchModeCallback torchModeCallback);

    void release();

    boolean isFlashOn();
}
