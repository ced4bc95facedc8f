package com.alipay.sdk.app;

/** Test side of the Alipay stand-in: sets the status PayTask.payV2 answers with. */
public class PayTaskAnswer {

    public static void set(String resultStatus) {
        PayTask.resultStatus = resultStatus;
    }
}
