/*
 * A read-only holder for a scan-pay result: the outer bean only wraps ResultData, and neither
 * class has setters or value-taking constructors, so every field keeps its default (0 or null)
 * unless deserialization fills it.
 */
package com.sysalio.entity;

import java.io.Serializable;

/**
 * 扫码付的交易结果：WebSocket推送的消息，也是密码兑换(saomafuorderforpassword)返回的body
 */
public class VoucherBean implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public static class ResultData implements Serializable {
        private int result;//1交易成功 6扫码付生成 7需要输入兑换密码
        private String orderNumber;
        private String msg;
        /**
         * The amounts stay strings exactly as received; nothing here parses or formats them.
         */
        private String price;
        private String voucherprice;
        private String balance;

        public int getResult() {
            return result;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getMsg() {
            return msg;
        }

        public String getPrice() {
            return price;
        }

        public String getVoucherprice() {
            return voucherprice;
        }

        public String getBalance() {
            return balance;
        }
    }
}
