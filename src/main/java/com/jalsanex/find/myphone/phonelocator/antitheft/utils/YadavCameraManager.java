package com.jalsanex.find.myphone.phonelocator.antitheft.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * The one CameraFlashUtility: drives the torch of the first camera with a flash through camera2
 * and reports each torch change the system announces through TorchModeCallback.
 */
public class YadavCameraManager implements CameraFlashUtility {
    private static YadavCameraManager instance;
    private CameraManager cameraManager;
    private String cameraId;
    private TorchModeCallback torchModeCallback;
    private boolean flashOn;

    private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
        @Override
        public void onTorchModeChanged(@NonNull String id, boolean enabled) {
            if (id.equals(cameraId)) {
                flashOn = enabled;
                report(enabled ? TorchMode.SwitchedOn : TorchMode.SwitchedOff);
            }
        }

        @Override
        public void onTorchModeUnavailable(@NonNull String id) {
            if (id.equals(cameraId)) report(TorchMode.Unavailable);
        }
    };

    public static synchronized YadavCameraManager getInstance() {
        if (instance == null) instance = new YadavCameraManager();
        return instance;
    }

    public void init(Context context) throws CameraAccessException {
        if (cameraManager != null) cameraManager.unregisterTorchCallback(torchCallback);
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        cameraId = null;
        for (String id : cameraManager.getCameraIdList()) {
            if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                cameraId = id;
                break;
            }
        }
        if (cameraId == null) {
            report(TorchMode.Unavailable);
            return;
        }
        cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void turnOnFlash() throws CameraAccessException {
        if (cameraId != null) cameraManager.setTorchMode(cameraId, true);
    }

    @Override
    public void turnOffFlash() throws CameraAccessException {
        if (cameraId != null) cameraManager.setTorchMode(cameraId, false);
    }

    @Override
    public void setTorchModeCallback(TorchModeCallback torchModeCallback) {
        this.torchModeCallback = torchModeCallback;
    }

    @Override
    public void release() {
        if (cameraManager == null) return;
        try {
            if (flashOn && cameraId != null) cameraManager.setTorchMode(cameraId, false);
        } catch (CameraAccessException ignored) {
        }
        cameraManager.unregisterTorchCallback(torchCallback);
        cameraManager = null;
        cameraId = null;
        flashOn = false;
    }

    @Override
    public boolean isFlashOn() {
        return flashOn;
    }

    private void report(TorchMode torchMode) {
        if (torchModeCallback != null) torchModeCallback.onTorchModeChanged(torchMode);
    }
}
