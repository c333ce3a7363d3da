/*
 * Declares four distinct int constants, 111 through 444, shared as static codes.
 */
package com.qf.qjqw.simp.common;

public class Dict {
    public final static int REFRESH_CODE=111;
    public final static int REFRESH_WEB=222;
    public final static int REFRESH_CREATE_MANAGE_LIST=333;
    public final static int CREATE_CEMETERY=444;
}
