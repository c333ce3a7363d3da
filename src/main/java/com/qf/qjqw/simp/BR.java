/*
 * Holds one binding id constant, _all, whose value is zero.
 */
package com.qf.qjqw.simp;

/**
 * B-R工具
 * 
 */
public class BR {
  public static final int _all = 0;
}
