/*
 * Empty marker interface; OnSuccessAndFaultSubscriber is the shown class implementing it.
 */
package com.zenvitor.sdk.net;

public interface Loadable {
}
