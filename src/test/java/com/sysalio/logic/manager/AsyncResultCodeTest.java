package com.sysalio.logic.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A reply's head code becomes the result code that screens branch on: "0000" is success. */
public class AsyncResultCodeTest {
    @Test
    public void headCodeMapsToResultCode() {
        assertEquals(0, AsyncResultCode.getResultFromJsonCode("0000"));
        assertEquals(1, AsyncResultCode.getResultFromJsonCode("0001"));
        assertEquals(2001, AsyncResultCode.getResultFromJsonCode("2001"));
        assertEquals(10016, AsyncResultCode.getResultFromJsonCode("10016"));
        // a head without a usable code is no success and no known failure
        assertEquals(AsyncResultCode.UNDEFINED, AsyncResultCode.getResultFromJsonCode(null));
        assertEquals(AsyncResultCode.UNDEFINED, AsyncResultCode.getResultFromJsonCode("ok"));
    }
}
