// Stand-in for the outside HTTP client library (com.palantir.dialogue): names the factory that builds a client interface.
package com.palantir.dialogue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DialogueService {
    Class<? extends DialogueServiceFactory<?>> value();
}
