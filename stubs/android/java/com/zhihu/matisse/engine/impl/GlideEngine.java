// Stand-in for Matisse's GlideEngine (not served by any registry here): nothing to load, the system picker draws itself.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
