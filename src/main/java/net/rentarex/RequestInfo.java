/*
 * Gives the transport, headers, body and URL of one request.
 */
package net.rentarex;

import J6.D_2;
import J6.l;
import J6.s_2;

import b7.o_2;

public interface RequestInfo {
    l getTransport();

    D_2 getHeaders();

    s_2 getBody();

    o_2 getUrl();
}
