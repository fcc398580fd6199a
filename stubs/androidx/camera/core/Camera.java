package androidx.camera.core;

/** Stand-in for CameraX's Camera: what binding use cases returns; the stand-in camera has no controls. */
public interface Camera {
}
