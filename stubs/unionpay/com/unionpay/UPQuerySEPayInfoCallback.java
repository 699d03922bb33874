// Stand-in for the UnionPay SDK's answer to a query for the phone's secure-element pay (e.g. a phone maker's pay).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
