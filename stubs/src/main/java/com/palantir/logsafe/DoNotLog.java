// Stand-in for the outside logging-safety library (com.palantir.logsafe): marks a value that must never be logged.
package com.palantir.logsafe;

import static java.lang.annotation.ElementType.TYPE;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target(TYPE)
public @interface DoNotLog {}
