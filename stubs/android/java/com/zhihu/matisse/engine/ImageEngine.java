// Stand-in for Matisse's ImageEngine (not served by any registry here): the system picker draws its own thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
