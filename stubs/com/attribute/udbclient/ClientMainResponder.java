/*
 * Stand-in for the scan-credit service's client library: told the results of Consume.
 */
package com.attribute.udbclient;

import com.attribute.udbclient.errors.ClientError;

public interface ClientMainResponder {

    void ClientDidConsumeAmount(int amount);

    void ClientDidFailToConsumeAmount(ClientError clientError);
}
