// Replacement for AlbumCameraRecorder (com.zhongjh; no registry serves it): the image loader a caller hands over.
// The stand-in picker is the system's, which draws its own thumbnails, so it asks the engine for nothing.
package com.zhongjh.common.engine;

public interface ImageEngine {
}
