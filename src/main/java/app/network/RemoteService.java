package app.network;

import b.g.e.r;

import o.d;
import o.f0.a;
import o.f0.o_2;

/**
 * contains functions to fetch data from the server
 */
public interface RemoteService {

    /**
     * The request body and the response share the type r.
     */
    @o_2(".")
    d<r> sendRequest(@a r ct);
}
