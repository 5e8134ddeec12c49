// Stand-in for the outside code-generation runtime library (com.palantir.conjure.java.lib.internal): records the HTTP
// method and path of a generated client method, as documentation only.
package com.palantir.conjure.java.lib.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClientEndpoint {
    String method();

    String path();
}
