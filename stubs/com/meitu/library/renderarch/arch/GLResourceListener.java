// Stand-in for the Meitu render library's GL-resource callbacks: objects added to the camera that
// implement this are told on the engine's GL thread when GL resources are made and released.
package com.meitu.library.renderarch.arch;

public interface GLResourceListener {
    void onInitGLResource();

    void onReleaseGLResource();
}
