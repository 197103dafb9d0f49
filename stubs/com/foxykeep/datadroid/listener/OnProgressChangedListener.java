// Stand-in for DataDroid fork (not served by any registry here): told how many bytes each upload chunk sent.
package com.foxykeep.datadroid.listener;

public interface OnProgressChangedListener {

    void onSentBytes(long bytesAmount);
}
