package com.alreren.extreme;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.FileOutputStream;

/**
 * Class module CameraExClass: the front or back camera, its preview shown in a panel. Raises
 * <eventname>_ready(success) once the camera is open (or could not be opened) and
 * <eventname>_picturetaken(data) with the JPEG bytes of a picture.
 */
public class cameraexclass {
    public BA ba;
    public Camera _nativecam = null;
    public Camera.Parameters _parameters = null;
    public SurfaceView _sv = null;
    public Object _target = null;
    public String _event = "";
    public boolean _front = false;

    public String _initialize(BA _ba, PanelWrapper _panel, boolean _frontcamera, Object _targetmodule,
            String _eventname) throws Exception {
        ba = _ba;
        // The module whose subs handle the events; they are raised on its BA.
        _target = _targetmodule;
        // Event sub names are looked up in lower case, so the name is lowered once here.
        _event = _eventname.toLowerCase(BA.cul);
        _front = _frontcamera;
        // A camera opened by an earlier call is released, and its preview removed.
        if (_nativecam != null) {
            // The preview is stopped before the camera is released.
            _nativecam.stopPreview();
            _nativecam.release();
            _nativecam = null;
            _parameters = null;
        }
        if (_sv != null) {
            // The old preview is removed only from a parent that is a ViewGroup.
            if (_sv.getParent() instanceof ViewGroup)
                ((ViewGroup) _sv.getParent()).removeView(_sv);
            _sv = null;
        }
        // Finds the camera that faces the wanted way.
        int _wanted = _frontcamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Stays -1 when no camera faces the wanted way. Otherwise the first match wins.
        int _id = -1;
        Camera.CameraInfo _info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            try {
                // Cameras whose info cannot be read are skipped.
                Camera.getCameraInfo(i, _info);
            } catch (RuntimeException e) {
                continue;
            }
            if (_info.facing == _wanted) {
                _id = i;
                break;
            }
        }
        boolean _success = false;
        if (_id >= 0) {
            try {
                _nativecam = Camera.open(_id);
                // A null from open() leaves _success false.
                _success = _nativecam != null;
            } catch (RuntimeException e) {
                // On failure ready is still raised, with False.
                BA.LogInfo("Cannot open camera " + _id + ": " + e);
                _nativecam = null;
            }
        }
        if (_success) {
            final SurfaceView sv = new SurfaceView(ba.context);
            _sv = sv;
            // The preview shows once the surface exists; ready does not wait for it.
            sv.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Callbacks from a surface view replaced by a later _initialize do nothing.
                    if (sv != _sv || _nativecam == null)
                        return;
                    try {
                        _nativecam.setPreviewDisplay(holder);
                        _nativecam.startPreview();
                    } catch (Exception e) {
                        BA.LogInfo("Camera preview: " + e);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    // Only the current surface view stops the preview, and only while the camera
                    // is open.
                    if (sv == _sv && _nativecam != null)
                        _nativecam.stopPreview();
                }
            });
            // Fills the panel.
            _panel.AddView(sv, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Starts now, before the surface exists. surfaceCreated then sets the display and
            // starts the preview again.
            _nativecam.startPreview();
        }
        // Raised in every case, after the panel already holds the preview when the camera opened.
        ba.raiseEvent(null, _event + "_ready", _success);
        return "";
    }

    public String _initcamera() throws Exception {
        // Needs an open camera: call only after ready reported True.
        _parameters = _nativecam.getParameters();
        return "";
    }

    public String _setjpegquality(int _quality) throws Exception {
        // Changes only the copy in _parameters until _commitparameters applies it.
        _parameters.setJpegQuality(_quality);
        return "";
    }

    public String _commitparameters() throws Exception {
        _nativecam.setParameters(_parameters);
        return "";
    }

    public String _startpreview() throws Exception {
        _nativecam.startPreview();
        return "";
    }

    public String _takepicture() throws Exception {
        // Nothing to take when the camera could not be opened (ready was raised with False).
        if (_nativecam == null)
            return "";
        _nativecam.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The JPEG bytes are the event's single argument.
                ba.raiseEvent(null, _event + "_picturetaken", new Object[] { data });
            }
        });
        return "";
    }

    public String _savepicture(byte[] _data, String _dir, String _filename) throws Exception {
        // An existing file is overwritten, and the stream is closed even when the write fails.
        FileOutputStream _out = new FileOutputStream(new java.io.File(_dir, _filename));
        try {
            _out.write(_data);
        } finally {
            _out.close();
        }
        return "";
    }
}
