package com.torrazo.sopcmodel.beanelement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the system builder's annotations that describe a bean module's class.
 */
public class BeanElementAnnotation
{
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Categories
    {
        String[] value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Name
    {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface DisplayName
    {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version
    {
        String value();
    }
}
