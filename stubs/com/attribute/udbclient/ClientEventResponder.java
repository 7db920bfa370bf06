/*
 * Stand-in for the scan-credit service's client library: told about bonuses and daily resets.
 */
package com.attribute.udbclient;

import com.attribute.udbclient.errors.ClientError;

public interface ClientEventResponder {

    void ClientDidUseBonus(int amount);

    void ClientDidFailToUseBonus(ClientError clientError);

    void ClientDidResetAmount(int amount);
}
