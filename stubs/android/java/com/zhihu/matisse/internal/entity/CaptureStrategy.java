// Stand-in for Matisse's CaptureStrategy (not served by any registry here): the system picker takes no photo, so nothing is kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
