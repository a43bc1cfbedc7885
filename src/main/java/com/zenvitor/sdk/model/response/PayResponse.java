/*
 * Plain public fields for the order answer, with no behaviour of their own.
 */
package com.zenvitor.sdk.model.response;

/**
 * The server order: its number and what the pay page or pay SDK takes.
 */
public class PayResponse {
    public String sdk_orderno;
    public String payInfo;
    public String refererUrl;
}
