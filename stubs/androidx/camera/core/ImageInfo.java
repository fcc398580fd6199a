package androidx.camera.core;

/** Stand-in for CameraX's ImageInfo: the metadata of an {@link ImageProxy}. */
public interface ImageInfo {

    int getRotationDegrees();
}
