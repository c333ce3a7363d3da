// Stand-in for Matisse's PicassoEngine (not served by any registry here): nothing to load, the system picker draws itself.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
