// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the image loader a picker screen draws thumbnails with.
// This picker has no screen, so it draws none.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
