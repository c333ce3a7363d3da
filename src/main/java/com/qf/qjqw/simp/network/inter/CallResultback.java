/*
 * Receives either the reply text or the error message of a request.
 */
package com.qf.qjqw.simp.network.inter;

public interface CallResultback {
     void onSuccess(String result);
     void onFailure(String msg);
}
