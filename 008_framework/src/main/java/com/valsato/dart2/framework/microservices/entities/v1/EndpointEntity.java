package com.valsato.dart2.framework.microservices.entities.v1;

/**
 * Common base of the JavaBeans that describe an endpoint.
 */
public class EndpointEntity<T> {
}
