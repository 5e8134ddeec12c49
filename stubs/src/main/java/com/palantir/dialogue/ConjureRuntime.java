// Stand-in for the outside HTTP client library (com.palantir.dialogue): what generated clients need to serialize and send.
package com.palantir.dialogue;

public interface ConjureRuntime {
    BodySerDe bodySerDe();

    PlainSerDe plainSerDe();

    Clients clients();
}
